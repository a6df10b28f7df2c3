/*
 * Domain operations on documents: creating one per project version and template, deleting, moving
 * through status changes, paged tenant-scoped search, and assembling or updating section content.
 * The operations that take a DocumentId go through findBy(DocumentId), which turns a missing id
 * into DocumentNotFoundException. Status changes and text updates publish an event after changing
 * the document, while deletion publishes DocumentDeletingEvent before removing the row. Section
 * content is built by asking each SectionTemplate of the document's template to call back into
 * SectionContentBuilder, so the section's type picks the builder method.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.DocumentRevision;
import com.norvevik.pmbok.document.domain.model.document.Status;
import com.norvevik.pmbok.document.domain.model.document.event.DocumentApprovedEvent;
import com.norvevik.pmbok.document.domain.model.document.event.DocumentDeletingEvent;
import com.norvevik.pmbok.document.domain.model.document.event.DocumentPublishedEvent;
import com.norvevik.pmbok.document.domain.model.document.event.TextSectionUpdatedEvent;
import com.norvevik.pmbok.document.domain.model.document.repo.DocumentRepository;
import com.norvevik.pmbok.document.domain.model.document.repo.DocumentSearchBySpecification;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.repo.PersistedSectionContentRepository;
import com.norvevik.pmbok.document.domain.model.document.section.text.PersistedTextSectionContent;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.TextSectionTemplate;
import com.norvevik.pmbok.document.domain.service.template.TemplateDomainService;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectDomainQueryService;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

/**
 * Its events are published inside the caller's transaction, which the listeners join.
 */
@Service
public class DocumentDomainServiceImpl implements DocumentDomainService {

    @Autowired
    private DocumentRepository documentRepository;

    /**
     * Holds the saved text of text sections, found by document and section template;
     * updateTextSection reads and writes it.
     */
    @Autowired
    private PersistedSectionContentRepository<PersistedTextSectionContent> persistedRepository;

    @Autowired
    private TemplateDomainService templateDomainService;

    /**
     * Resolves the version in create and checks that a project exists before the project-scoped
     * search.
     */
    @Autowired
    private ProjectDomainQueryService projectDomainQueryService;

    /**
     * Passed to each SectionTemplate in findSectionContentsBy, which calls back the builder method
     * for its own type.
     */
    @Autowired
    private SectionContentBuilder sectionContentBuilder;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Override
    public Document create(TenantId tenantId, ProjectVersionId projectVersionId, TemplateId templateId) throws DocumentAlreadyExistsException, ProjectVersionNotFoundException, TemplateNotFoundException {
        // The version is looked up before the template, so when both ids are unknown
        // ProjectVersionNotFoundException wins; both lookups throw before the duplicate check
        // runs.
        ProjectVersion version = projectDomainQueryService.findVersionBy(projectVersionId);
        Template template = templateDomainService.findBy(templateId);
        // One document per version and template pair: a second create for the same pair throws
        // instead of saving.
        if (documentRepository.existsByProjectVersionIdAndTemplate(projectVersionId.getId(), template)) {
            throw new DocumentAlreadyExistsException(projectVersionId, templateId);
        }
        return documentRepository.save(new Document(tenantId.getId(), version, template));
    }

    @Override
    public void deleteBy(DocumentId documentId) throws DocumentNotFoundException {
        Document document = findBy(documentId);
        // The event goes out while the document still exists, so listeners can clear what belongs
        // to it; the tests expect its saved text sections and history entries to be gone
        // afterwards.
        publisher.publishEvent(new DocumentDeletingEvent(this, documentId));
        documentRepository.delete(document);
    }

    @Override
    public void deleteBy(ProjectVersionId projectVersionId) throws DocumentNotFoundException {
        // Each document goes through the single-document delete so each gets its own
        // DocumentDeletingEvent; a version with no documents does nothing.
        for (Document document : documentRepository.findByProjectVersionId(projectVersionId.getId())) {
            deleteBy(document.getDocumentId());
        }
    }

    @Override
    public Document publish(DocumentId documentId, String message) throws DocumentNotFoundException {
        Document document = findBy(documentId);
        // This method checks no prior status itself; the tests expect each change to raise the
        // revision by one and the message to appear as a history entry.
        document.change(Status.PUBLISHED);
        publisher.publishEvent(new DocumentPublishedEvent(this, documentId, message));
        return document;
    }

    @Override
    public Document approve(DocumentId documentId, String message) throws DocumentNotFoundException {
        Document document = findBy(documentId);
        document.change(Status.APPROVED);
        publisher.publishEvent(new DocumentApprovedEvent(this, documentId, message));
        return document;
    }

    @Override
    public Document edit(DocumentId documentId) throws DocumentNotFoundException, DocumentNotEditableException {
        Document document = findBy(documentId);
        // Only an approved document is refused; any other status, PUBLISHED included, goes to
        // EDITING.
        if (document.getStatus() == Status.APPROVED) {
            throw new DocumentNotEditableException(document);
        }
        document.change(Status.EDITING);
        return document;
    }

    @Override
    public Document findBy(DocumentId documentId) throws DocumentNotFoundException {
        // Turns an unknown id into DocumentNotFoundException; the operations here that take a
        // DocumentId start with it.
        return documentRepository.findById(documentId.getId()).orElseThrow(() -> new DocumentNotFoundException(documentId));
    }

    @Override
    public List<Document> findBy(TemplateId templateId) throws TemplateNotFoundException {
        // The template must exist, else TemplateNotFoundException; documents are then matched on
        // the template entity itself.
        return documentRepository.findByTemplate(templateDomainService.findBy(templateId));
    }

    @Override
    public Page<Document> findBy(TenantId tenantId, Pageable pageable, String query) {
        return findBy(tenant(tenantId), pageable, query);
    }

    @Override
    public Page<Document> findBy(TenantId tenantId, Pageable pageable, ProjectId projectId, String query) throws ProjectNotFoundException {
        // Called so that an unknown project raises ProjectNotFoundException instead of giving an
        // empty page.
        projectDomainQueryService.findBy(projectId);
        // Matches documents whose version belongs to the project, following projectVersion, then
        // project, then id; it is combined with the tenant filter by AND.
        Specification<Document> project = (root, q, cb) -> cb.equal(root.get("projectVersion").get("project").get("id"), projectId.getId());
        return findBy(tenant(tenantId).and(project), pageable, query);
    }

    @Override
    public Page<Document> findBy(TenantId tenantId, Pageable pageable, ProjectVersionId projectVersionId, String query) {
        // No existence check here: an unknown version id just gives an empty page.
        Specification<Document> version = (root, q, cb) -> cb.equal(root.get("projectVersion").get("id"), projectVersionId.getId());
        return findBy(tenant(tenantId).and(version), pageable, query);
    }

    @Override
    public Set<Template> findUsedTemplates(ProjectVersionId projectVersionId) {
        // Collecting into a set drops repeats, so each template used by the version appears once.
        return documentRepository.findByProjectVersionId(projectVersionId.getId()).stream().map(Document::getTemplate).collect(Collectors.toSet());
    }

    @Override
    public DocumentRevision getRevision(DocumentId documentId) throws DocumentNotFoundException {
        return findBy(documentId).getRevision();
    }

    @Override
    public List<SectionContent> findSectionContentsBy(TenantId tenantId, DocumentId documentId) throws DocumentNotFoundException, TemplateNotFoundException {
        Document document = findBy(documentId);
        List<SectionContent> contents = new ArrayList<>();
        // Contents come out in the order of the template's section list, one per section; the
        // six-section template in the tests yields title, history, table of contents, text, terms
        // and references in that order.
        for (SectionTemplate section : templateDomainService.findSectionTemplates(document.getTemplate().getTemplateId())) {
            contents.add(section.getSectionContent(document, sectionContentBuilder));
        }
        return contents;
    }

    @Override
    public PersistedTextSectionContent updateTextSection(DocumentId documentId, SectionTemplateId sectionTemplateId, String text) throws DocumentNotFoundException, SectionTemplateNotFoundException {
        Document document = findBy(documentId);
        // Only text sections qualify: the id of another section type, or of a section in another
        // template, gives SectionTemplateNotFoundException just like an unknown id.
        SectionTemplate section = document.getTemplate().getSectionTemplates().stream()
                .filter(s -> s instanceof TextSectionTemplate && s.getSectionTemplateId().equals(sectionTemplateId)).findFirst()
                .orElseThrow(() -> new SectionTemplateNotFoundException(sectionTemplateId));
        // The first write for this document and section creates the content; later writes replace
        // the text on the content found here.
        PersistedTextSectionContent content = persistedRepository.findBy(document, section);
        if (content == null) {
            content = new PersistedTextSectionContent(document, section);
        }
        content.setText(text);
        // Re-applying the current status leaves it unchanged but still counts as a change; the
        // tests expect two text updates to take the revision from 1 to 3.
        document.change(document.getStatus());
        // The event carries the owning project id and a message built from the section name, such
        // as 'section Scope updated', which the tests find in the history.
        publisher.publishEvent(new TextSectionUpdatedEvent(this, document.getProjectVersion().getProject().getProjectId(), documentId,
                sectionTemplateId, "section " + section.getName() + " updated", text));
        // Saved after the event is published; a content created above is first stored by this
        // call.
        return persistedRepository.save(content);
    }

    private static Specification<Document> tenant(TenantId tenantId) {
        // Restricts the paged searches to rows whose tenantId equals the given tenant's id.
        return (root, q, cb) -> cb.equal(root.get("tenantId"), tenantId.getId());
    }

    private Page<Document> findBy(Specification<Document> scope, Pageable pageable, String query) {
        // A null, empty or whitespace-only query leaves just the scope; otherwise
        // DocumentSearchBySpecification narrows it further.
        return documentRepository.findAll(StringUtils.isBlank(query) ? scope : scope.and(new DocumentSearchBySpecification(query)), pageable);
    }
}
