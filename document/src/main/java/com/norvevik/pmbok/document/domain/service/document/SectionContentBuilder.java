/*
 * Contract for producing the content of each section kind of a document: history, reference, term,
 * text, title and toc. Every method takes the same pair, the document and the section template,
 * and returns the concrete content type for its kind.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.history.HistorySectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.reference.ReferenceSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.term.TermSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.TextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.title.TitleSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocSectionContent;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

public interface SectionContentBuilder {
    /**
     * Because each kind has its own method and return type, a caller that knows the section kind
     * gets typed content without casting.
     */
    HistorySectionContent buildHistorySectionContent(Document document, SectionTemplate sectionTemplate);
    ReferenceSectionContent buildReferenceSectionContent(Document document, SectionTemplate sectionTemplate);
    TermSectionContent buildTermSectionContent(Document document, SectionTemplate sectionTemplate);
    TextSectionContent buildTextSectionContent(Document document, SectionTemplate sectionTemplate);
    TitleSectionContent buildTitleSectionContent(Document document, SectionTemplate sectionTemplate);
    TocSectionContent buildTocSectionContent(Document document, SectionTemplate sectionTemplate);
}
