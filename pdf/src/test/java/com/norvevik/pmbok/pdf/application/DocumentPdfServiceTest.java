/*
 * End-to-end test of the PDF pipeline on a full application context. Before each test it activates
 * a new tenant and creates a project, version and document from the tenant's charter template. It
 * fills a text section, attaches a term and a reference, and publishes the document. The tests
 * check the html's section order and escaping, the text extracted from the PDF and the file name.
 * A further test checks that ResourceHelper closes a stream that fails while being read.
 */
package com.norvevik.pmbok.pdf.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tenant.event.TenantActivatedEvent;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.document.application.document.DocumentCommandService;
import com.norvevik.pmbok.document.application.template.TemplateService;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.project.application.ProjectCommandService;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.reference.application.ReferenceService;
import com.norvevik.pmbok.server.PmbokApplication;
import com.norvevik.pmbok.term.application.TermService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.core.io.InputStreamResource;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class DocumentPdfServiceTest {

  @Autowired
  private DocumentPdfService documentPdfService;

  @Autowired
  private DocumentToHtmlTransformer documentToHtmlTransformer;

  @Autowired
  private DocumentCommandService documentCommandService;

  @Autowired
  private TemplateService templateService;

  @Autowired
  private ProjectCommandService projectCommandService;

  @Autowired
  private TermService termService;

  @Autowired
  private ReferenceService referenceService;

  @Autowired
  private ApplicationEventPublisher publisher;

  @Autowired
  private IdentityTracker identityTracker;

  private TenantId tenant;
  private DocumentId documentId;

  @BeforeEach
  void createDocument() throws Exception {
    tenant = new TenantId(UUID.randomUUID().toString());
    // The tenant is activated before signing in; the charter lookup below finds a template this
    // test never creates.
    publisher.publishEvent(new TenantActivatedEvent(this, tenant));
    identityTracker.signIn(tenant);
    ProjectId projectId = projectCommandService.createProject("Apollo").getProjectId();
    // The search is case-insensitive, so "charter" finds "Project Charter"; a one-item page yields
    // its first match.
    TemplateId charter = templateService.findBy(PageRequest.of(0, 1), "charter").getContent().get(0).getTemplateId();
    documentId = documentCommandService.create(projectCommandService.createVersion(projectId, "v", null, null).getProjectVersionId(), charter).getDocumentId();
    // Section template index 3 is the one the html pattern expects after "Purpose". The text holds
    // <, > and & so escaping can be checked.
    documentCommandService.updateTextSection(documentId, templateService.findSectionTemplates(charter).get(3).getSectionTemplateId(), "Build <bridges> & roads");
    documentCommandService.createAssociation(documentId, termService.create(tenant, "WBS", "work breakdown").getTermId());
    // The date 1 September 2017 is expected back as "01.09.2017" in the references section.
    documentCommandService.createAssociation(documentId, referenceService.create(tenant, "Guide", "standard", new LocalDate(2017, 9, 1).toDate(), "PMI").getReferenceId());
    // Publishing adds the "first issue" history entry dated now; the html pattern expects revision
    // 3.
    documentCommandService.publish(documentId, "first issue");
  }

  @AfterEach
  void signOut() {
    identityTracker.signIn(null);
  }

  @Test
  void rendersEverySectionAsHtml() throws Exception {
    String html = documentToHtmlTransformer.transform(tenant, documentId);
    // The history date is expected to show the current month's Russian name, since the entry is
    // made during setup.
    String month = new DateTime().monthOfYear().getAsText(new Locale("ru", "RU"));
    // DOTALL lets ".*" cross line breaks, so the pattern checks that headings and content appear
    // in this order anywhere in the html.
    Pattern sections = Pattern.compile(".*Title.*Project Charter.*Apollo.*Version 1, revision 3, PUBLISHED.*History.*" + month + ".*first issue"
        + ".*Contents.*<li>Title</li>.*Purpose.*Build &lt;bridges&gt; &amp; roads.*Objectives.*Terms.*WBS.*work breakdown"
        + ".*References.*Guide. standard. PMI, 01.09.2017.*", Pattern.DOTALL);
    // The html is the failure message, so a mismatch prints what was produced.
    assertTrue(sections.matcher(html).matches(), html);
  }

  @Test
  void generatesThePdf() throws Exception {
    String text;
    try (PDDocument pdf = PDDocument.load(documentPdfService.generatePdf(documentId))) {
      text = new PDFTextStripper().getText(pdf);
    }
    // Entities written into the html come back as plain characters in the extracted PDF text, so
    // the raw text with < and & is expected.
    for (String expected : new String[] {"Purpose", "Objectives", "References", "Build <bridges> & roads", new DateTime().monthOfYear().getAsText(new Locale("ru", "RU"))}) {
      assertTrue(text.contains(expected), expected + " in " + text);
    }
    assertEquals("Project Charter.pdf", documentPdfService.getFileName(documentId));
    // An unknown document fails with DocumentNotFoundException instead of yielding an empty PDF.
    assertThrows(DocumentNotFoundException.class, () -> documentPdfService.generatePdf(new DocumentId("none")));
  }

  @Test
  void closesAResourceThatFailsPartway() {
    // A one-element array gives the anonymous stream a mutable flag, since captured locals must be
    // effectively final.
    boolean[] closed = {false};
    // Every read throws, so reading fails at the first byte.
    InputStream failing = new InputStream() {
      public int read() throws IOException {
        throw new IOException("partway");
      }

      public void close() {
        closed[0] = true;
      }
    };
    // Any RuntimeException is accepted, and the stream must then have been closed despite the
    // failure.
    assertThrows(RuntimeException.class, () -> ResourceHelper.getContent(Map.of("failing", new InputStreamResource(failing))));
    assertTrue(closed[0]);
  }
}
