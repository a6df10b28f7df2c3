/*
 * Declares the read-side queries on documents: a single lookup by id, paged searches across the
 * caller's scope, a project or a project version, and lookups of a document's revision, section
 * contents and associated terms and references. Paged methods take a Spring Data Pageable and a
 * searchBy string and return a Page.
 */
package com.norvevik.pmbok.document.application.document;

import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.DocumentRevision;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.term.domain.model.term.Term;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DocumentQueryService {
    Document findBy(DocumentId documentId) throws DocumentNotFoundException;

    /**
     * The three paged findBy overloads are told apart by their scope argument. Only the
     * project-scoped one declares ProjectNotFoundException; the version-scoped one declares no
     * failure for a missing version.
     */
    Page<Document> findBy(Pageable pageable, String searchBy) throws NotAuthenticatedException;

    Page<Document> findBy(Pageable pageable, ProjectId projectId, String searchBy) throws ProjectNotFoundException, NotAuthenticatedException;

    Page<Document> findBy(Pageable pageable, ProjectVersionId projectVersionId, String searchBy) throws NotAuthenticatedException;

    /**
     * Returns a Set, so each template used in the version appears at most once, and no exception
     * is declared for an unknown version.
     */
    Set<Template> findUsedTemplates(ProjectVersionId projectVersionId);

    DocumentRevision getRevision(DocumentId documentId) throws DocumentNotFoundException;

    /**
     * Section contents come back as a List, and the call can fail on a missing document, a missing
     * template or an unauthenticated caller.
     */
    List<SectionContent> findSectionContents(DocumentId documentId) throws DocumentNotFoundException, TemplateNotFoundException, NotAuthenticatedException;

    Page<Term> getAssociatedTerms(Pageable pageable, DocumentId documentId, String searchBy) throws DocumentNotFoundException, NotAuthenticatedException;

    Page<Reference> getAssociatedReferences(Pageable pageable, DocumentId documentId, String searchBy) throws DocumentNotFoundException, NotAuthenticatedException;
}
