package com.norvevik.pmbok.generate.pdf;

import java.util.Map;

/**
 * Renders HTML to PDF, looking up files the HTML refers to in the resources map by name.
 */
public interface PdfGeneratorService {

  /**
   * @param htmlReport html to render
   * @param resources  resource contents referenced from the html, by name
   * @return pdf content
   */
  byte[] generatePdfFromHtml(String htmlReport, Map<String, byte[]> resources);
}
