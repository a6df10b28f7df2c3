/*
 * Renders an XHTML string to PDF bytes in memory with openhtmltopdf. Files the html refers to are
 * served from a name-to-bytes map through a custom "resource" protocol handler. A relative href
 * such as document.css resolves to "resource:/document.css". The handler strips the base to look
 * up "document.css" in the map.
 */
package com.norvevik.pmbok.generate.pdf;

import com.openhtmltopdf.extend.FSStream;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class PdfGeneratorServiceImpl implements PdfGeneratorService {

  /**
   * The html's base: a name it refers to resolves to this base and the name.
   */
  private static final String BASE = "resource:/";

  @Override
  public byte[] generatePdfFromHtml(String htmlReport, Map<String, byte[]> resources) {
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    try {
      new PdfRendererBuilder()
          .withHtmlContent(htmlReport, BASE)
          .useProtocolsStreamImplementation(uri -> stream(resources.get(uri.substring(BASE.length()))), "resource")
          .toStream(pdf)
          .run();
    } catch (IOException e) {
      // The rendering IOException is rethrown unchecked, so callers need not declare it.
      throw new UncheckedIOException(e);
    }
    // The stream holds the whole PDF once run returns.
    return pdf.toByteArray();
  }

  /**
   * An unknown name gives no stream, and the renderer goes on without the file.
   */
  private static FSStream stream(byte[] content) {
    return new FSStream() {
      @Override
      public InputStream getStream() {
        // A new stream is made on each call, so the renderer can read the same file more than
        // once.
        return content == null ? null : new ByteArrayInputStream(content);
      }

      @Override
      public Reader getReader() {
        // The reader decodes the bytes as UTF-8, which matters for text files such as the
        // stylesheet.
        return content == null ? null : new InputStreamReader(getStream(), StandardCharsets.UTF_8);
      }
    };
  }
}
