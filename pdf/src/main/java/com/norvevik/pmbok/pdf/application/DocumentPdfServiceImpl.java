/*
 * Produces a document's PDF and its download name. The transformer builds XHTML for the signed-in
 * tenant's document. The classpath files the html names are read into bytes. The generator renders
 * the html, looking those files up by name. The file name comes from the name of the document's
 * template.
 */
package com.norvevik.pmbok.pdf.application;

import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.generate.pdf.PdfGeneratorService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentPdfServiceImpl implements DocumentPdfService {

  /**
   * The files the html and its stylesheet name, by name; the font has Cyrillic for the dates.
   */
  private static final Map<String, Resource> RESOURCES = Map.of(
      DocumentToHtmlTransformerImpl.STYLESHEET, new ClassPathResource("pdf/document.css"),
      "DejaVuSans.ttf", new ClassPathResource("net/sf/jasperreports/fonts/dejavu/DejaVuSans.ttf"));

  @Autowired
  private DocumentToHtmlTransformer documentToHtmlTransformer;

  @Autowired
  private PdfGeneratorService pdfGeneratorService;

  @Autowired
  private DocumentDomainService documentDomainService;

  @Autowired
  private IdentityTracker identityTracker;

  @Override
  @Transactional
  public byte[] generatePdf(DocumentId documentId) throws Exception {
    // The tenant comes from the identity tracker, so a tenant must be signed in before this is
    // called.
    String html = documentToHtmlTransformer.transform(identityTracker.currentTenant(), documentId);
    // The map keys match the names the html uses, so the generator's name lookup finds the
    // stylesheet and font; the files are read again on each generation.
    return pdfGeneratorService.generatePdfFromHtml(html, ResourceHelper.getContent(RESOURCES));
  }

  @Override
  @Transactional
  public String getFileName(DocumentId documentId) throws DocumentNotFoundException {
    // A document made from "Project Charter" gives "Project Charter.pdf"; an unknown id throws
    // DocumentNotFoundException from findBy.
    return documentDomainService.findBy(documentId).getTemplate().getName() + ".pdf";
  }
}
