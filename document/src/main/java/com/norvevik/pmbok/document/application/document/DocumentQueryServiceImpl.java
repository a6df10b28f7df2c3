/*
 * Application-level read operations on documents, each in a transaction. Most calls go straight to
 * the document domain service, which is handed the current tenant for the searches and for the
 * section contents. Associated terms and references are instead read with paged queries on the
 * document repository, after the domain service has confirmed the document exists. The free-text
 * search becomes a lowercase LIKE pattern, which those queries compare against lowercased names.
 */
package com.norvevik.pmbok.document.application.document;

import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.DocumentRevision;
import com.norvevik.pmbok.document.domain.model.document.repo.DocumentRepository;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.term.domain.model.term.Term;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Thin facade over DocumentDomainService, adding the current tenant where the domain call takes
 * one.
 */
@Service
public class DocumentQueryServiceImpl implements DocumentQueryService {

    @Autowired
    private DocumentDomainService service;

    @Autowired
    private DocumentRepository documentRepository;

    @Autowired
    private IdentityTracker identityTracker;

    @Override
    @Transactional
    public Document findBy(DocumentId documentId) throws DocumentNotFoundException {
        return service.findBy(documentId);
    }

    @Override
    @Transactional
    public Page<Document> findBy(Pageable pageable, String searchBy) throws NotAuthenticatedException {
        // Every search that takes a tenant can fail with NotAuthenticatedException while reading
        // the tenant, before any lookup runs.
        return service.findBy(identityTracker.currentTenant(), pageable, searchBy);
    }

    @Override
    @Transactional
    public Page<Document> findBy(Pageable pageable, ProjectId projectId, String searchBy) throws ProjectNotFoundException, NotAuthenticatedException {
        return service.findBy(identityTracker.currentTenant(), pageable, projectId, searchBy);
    }

    @Override
    @Transactional
    public Page<Document> findBy(Pageable pageable, ProjectVersionId projectVersionId, String searchBy) throws NotAuthenticatedException {
        return service.findBy(identityTracker.currentTenant(), pageable, projectVersionId, searchBy);
    }

    @Override
    @Transactional
    public Set<Template> findUsedTemplates(ProjectVersionId projectVersionId) {
        // Unlike the searches, this call and getRevision pass no tenant, so they are scoped only
        // by the id given.
        return service.findUsedTemplates(projectVersionId);
    }

    @Override
    @Transactional
    public DocumentRevision getRevision(DocumentId documentId) throws DocumentNotFoundException {
        return service.getRevision(documentId);
    }

    @Override
    @Transactional
    public List<SectionContent> findSectionContents(DocumentId documentId) throws DocumentNotFoundException, TemplateNotFoundException, NotAuthenticatedException {
        return service.findSectionContentsBy(identityTracker.currentTenant(), documentId);
    }

    @Override
    @Transactional
    public Page<Term> getAssociatedTerms(Pageable pageable, DocumentId documentId, String searchBy) throws DocumentNotFoundException {
        // The result is discarded. The call is there so that an unknown id raises
        // DocumentNotFoundException, since the repository query below would simply return an empty
        // page.
        service.findBy(documentId);
        // The raw id string is passed because the query compares it with Document's String key.
        // The paging applies to this document's terms, not to documents.
        return documentRepository.findTerms(documentId.getId(), pattern(searchBy), pageable);
    }

    @Override
    @Transactional
    public Page<Reference> getAssociatedReferences(Pageable pageable, DocumentId documentId, String searchBy) throws DocumentNotFoundException {
        service.findBy(documentId);
        // The same existence check and search pattern are used here as for terms, run against the
        // document's references.
        return documentRepository.findReferences(documentId.getId(), pattern(searchBy), pageable);
    }

    /**
     * A null or blank search matches every name.
     */
    private static String pattern(String searchBy) {
        // For example, "  Risk " becomes "%risk%" and null becomes "%%". Trimming and lowering
        // match the repository queries, which lowercase the stored name before applying LIKE.
        return "%" + StringUtils.trimToEmpty(searchBy).toLowerCase() + "%";
    }
}
