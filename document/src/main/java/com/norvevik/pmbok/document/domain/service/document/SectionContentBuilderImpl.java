/*
 * Builds the content of each section kind for a given document, pulling data from the document,
 * its template, its project version, saved history entries and saved text. Each method wraps its
 * data with the document id and the section template it serves. SectionTemplate subclasses pick
 * which method runs while the document service walks a template's sections in
 * findSectionContentsBy.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.history.HistorySectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.reference.ReferenceSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.repo.PersistedSectionContentRepository;
import com.norvevik.pmbok.document.domain.model.document.section.term.TermSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.EmptyTextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.PersistedTextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.TextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.title.TitleSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocElement;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocSectionContent;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntryRepository;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SectionContentBuilderImpl implements SectionContentBuilder {

    @Autowired
    private HistoryEntryRepository historyEntryRepository;

    /**
     * Same saved-text store that the document service writes to in updateTextSection.
     */
    @Autowired
    private PersistedSectionContentRepository<PersistedTextSectionContent> persistedRepository;

    @Override
    public HistorySectionContent buildHistorySectionContent(Document document, SectionTemplate sectionTemplate) {
        // History entries come back ordered by id, the same order HistoryEntryServiceImpl returns
        // them in.
        return new HistorySectionContent(document.getDocumentId(), sectionTemplate,
                historyEntryRepository.findByDocumentIdOrderById(document.getDocumentId().getId()));
    }

    @Override
    public ReferenceSectionContent buildReferenceSectionContent(Document document, SectionTemplate sectionTemplate) {
        // References and terms are copied into new lists, so the content does not hold the
        // document's own collections.
        return new ReferenceSectionContent(document.getDocumentId(), sectionTemplate, new ArrayList<>(document.getReferences()));
    }

    @Override
    public TermSectionContent buildTermSectionContent(Document document, SectionTemplate sectionTemplate) {
        return new TermSectionContent(document.getDocumentId(), sectionTemplate, new ArrayList<>(document.getTerms()));
    }

    @Override
    public TextSectionContent buildTextSectionContent(Document document, SectionTemplate sectionTemplate) {
        PersistedTextSectionContent saved = persistedRepository.findBy(document, sectionTemplate);
        // A section that was never written gets an EmptyTextSectionContent; the tests expect its
        // text to be the empty string.
        return saved != null ? saved : new EmptyTextSectionContent(document.getDocumentId(), sectionTemplate);
    }

    @Override
    public TitleSectionContent buildTitleSectionContent(Document document, SectionTemplate sectionTemplate) {
        ProjectVersion version = document.getProjectVersion();
        // Combines the template name, project title, version number and the document's current
        // revision, such as Charter, Apollo, 1 and a published revision 2 in the tests.
        return new TitleSectionContent(document.getDocumentId(), sectionTemplate, document.getTemplate().getName(),
                version.getProject().getTitle(), version.getNumber(), document.getRevision());
    }

    @Override
    public TocSectionContent buildTocSectionContent(Document document, SectionTemplate sectionTemplate) {
        // Lists every section of the template, the table of contents itself included, in list
        // order with each one's name, id and orderIndex.
        return new TocSectionContent(document.getDocumentId(), sectionTemplate, document.getTemplate().getSectionTemplates().stream()
                .map(s -> new TocElement(s.getName(), s.getSectionTemplateId(), s.getOrderIndex())).collect(Collectors.toList()));
    }
}
