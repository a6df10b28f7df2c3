/*
 * Turns a stored document into an XHTML string for the PDF renderer. It loads the document's
 * section contents for a tenant and writes each section's template name as a heading. A visitor
 * produces the body markup for each content type. All user-entered text passes through escape. The
 * stylesheet name is public so the PDF service can key its resource map by the same name the link
 * uses.
 */
package com.norvevik.pmbok.pdf.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.document.section.history.HistorySectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.reference.ReferenceSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.term.TermSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.TextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.title.TitleSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocElement;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntry;
import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.term.domain.model.term.Term;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.HtmlUtils;

/**
 * Builds XHTML, one div per section of the document's template, in order.
 */
@Component
public class DocumentToHtmlTransformerImpl implements DocumentToHtmlTransformer {

  /**
   * The stylesheet the html names.
   */
  public static final String STYLESHEET = "document.css";

  @Autowired
  private DocumentDomainService documentDomainService;

  @Override
  @Transactional
  public String transform(TenantId tenantId, DocumentId documentId) throws Exception {
    // The XML declaration, XHTML namespace and self-closed meta and link tags keep the output
    // well-formed XML.
    StringBuilder html = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
        + "<meta charset=\"UTF-8\"/><link rel=\"stylesheet\" type=\"text/css\" href=\"" + STYLESHEET + "\"/></head><body>");
    // The visitor holds no state, so one instance serves every section.
    SectionVisitor visitor = new SectionVisitor();
    for (SectionContent content : documentDomainService.findSectionContentsBy(tenantId, documentId)) {
      // accept dispatches to the visit overload for the content's concrete type, and its result
      // becomes the section body under the heading.
      html.append("<div class=\"section\"><h2>").append(escape(content.getSectionTemplate().getName())).append("</h2>")
          .append(content.accept(visitor)).append("</div>");
    }
    return html.append("</body></html>").toString();
  }

  private static String escape(String text) {
    // Null becomes an empty string before escaping, so a missing value prints nothing rather than
    // "null". Only markup characters are escaped, so "Build <bridges> & roads" becomes "Build
    // &lt;bridges&gt; &amp; roads" and non-Latin letters stay as they are.
    return HtmlUtils.htmlEscape(StringUtils.defaultString(text), "UTF-8");
  }

  /**
   * Renders each kind of section's content; user text is escaped.
   */
  private static class SectionVisitor implements SectionContentVisitor<String> {

    @Override
    public String visit(TitleSectionContent title) {
      // Version number, revision number and status are appended as they are, giving text such as
      // "Version 1, revision 3, PUBLISHED".
      return "<p>" + escape(title.getTemplateName()) + "</p><p>" + escape(title.getProjectTitle()) + "</p><p>Version "
          + title.getVersionNumber() + ", revision " + title.getRevision().getRevision() + ", " + title.getRevision().getStatus() + "</p>";
    }

    @Override
    public String visit(HistorySectionContent history) {
      // Each history entry becomes a row with a date cell and a changes cell; no entries gives an
      // empty table.
      StringBuilder html = new StringBuilder("<table>");
      for (HistoryEntry entry : history.getHistoryEntries()) {
        html.append("<tr><td>").append(DateTimeFormatters.LS.print(entry.getDate().getTime())).append("</td><td>")
            .append(escape(entry.getChanges())).append("</td></tr>");
      }
      return html.append("</table>").toString();
    }

    @Override
    public String visit(ReferenceSectionContent references) {
      StringBuilder html = new StringBuilder("<ul>");
      for (Reference reference : references.getReferences()) {
        // Gives "name. description. publisher, date", for example "Guide. standard. PMI,
        // 01.09.2017".
        html.append("<li>").append(escape(reference.getName())).append(". ").append(escape(reference.getDescription())).append(". ")
            .append(escape(reference.getPublisher())).append(", ")
            .append(reference.getPublicationDate() == null ? "" : DateTimeFormatters.S.print(reference.getPublicationDate().getTime()))
            .append("</li>");
      }
      return html.append("</ul>").toString();
    }

    @Override
    public String visit(TermSectionContent terms) {
      StringBuilder html = new StringBuilder("<dl>");
      for (Term term : terms.getTerms()) {
        // Each term becomes a name and content pair in a definition list.
        html.append("<dt>").append(escape(term.getName())).append("</dt><dd>").append(escape(term.getContent())).append("</dd>");
      }
      return html.append("</dl>").toString();
    }

    @Override
    public String visit(TextSectionContent text) {
      // The whole text goes into one paragraph; line breaks in it are not turned into separate
      // paragraphs.
      return "<p>" + escape(text.getText()) + "</p>";
    }

    @Override
    public String visit(TocSectionContent toc) {
      // Table of contents entries are written as an ordered list, so the list markup numbers them.
      StringBuilder html = new StringBuilder("<ol>");
      for (TocElement element : toc.getTocElements()) {
        html.append("<li>").append(escape(element.getTitle())).append("</li>");
      }
      return html.append("</ol>").toString();
    }
  }
}
