/*
 * Declares the domain operations on documents. They cover creating a document for a project
 * version and template, deleting it, and moving it through publish, approve and edit. They also
 * cover lookups by id, template, tenant, project or version, and reading or updating section
 * contents. The checked exceptions in each signature tell callers which lookups can fail. The
 * listeners in this module wrap those exceptions in RuntimeException because event handlers cannot
 * declare them.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.DocumentRevision;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.PersistedTextSectionContent;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DocumentDomainService {
    //document: metadata
    Document create(TenantId tenantId, ProjectVersionId projectVersionId, TemplateId templateId) throws DocumentAlreadyExistsException, ProjectVersionNotFoundException, TemplateNotFoundException;
    void deleteBy(DocumentId documentId) throws DocumentNotFoundException;
    /**
     * ProjectVersionDeletingEvent4DocumentListener calls this while a project version is being
     * deleted, inside the transaction of that deletion.
     */
    void deleteBy(ProjectVersionId projectVersionId) throws DocumentNotFoundException;
    Document publish(DocumentId documentId, String message) throws DocumentNotFoundException;
    Document approve(DocumentId documentId, String message) throws DocumentNotFoundException;
    /**
     * DocumentNotEditableException carries the rejected document, so a caller can inspect it
     * through getDocument.
     */
    Document edit(DocumentId documentId) throws DocumentNotFoundException, DocumentNotEditableException;
    Document findBy(DocumentId documentId) throws DocumentNotFoundException;
    /**
     * Returns a plain list rather than a page. TemplateDeletingEvent4DocumentListener uses it to
     * find the documents that still reference a template.
     */
    List<Document> findBy(TemplateId templateId) throws TemplateNotFoundException;

    /**
     * Paged, query-filtered searches scoped to a tenant; of the three, only the project-scoped
     * variant declares ProjectNotFoundException.
     */
    Page<Document> findBy(TenantId tenantId, Pageable pageable, String query);
    Page<Document> findBy(TenantId tenantId, Pageable pageable, ProjectId projectId, String query) throws ProjectNotFoundException;
    Page<Document> findBy(TenantId tenantId, Pageable pageable, ProjectVersionId projectVersionId, String query);

    Set<Template> findUsedTemplates(ProjectVersionId projectVersionId);

    DocumentRevision getRevision(DocumentId documentId) throws DocumentNotFoundException;

    //section content
    List<SectionContent> findSectionContentsBy(TenantId tenantId, DocumentId documentId) throws DocumentNotFoundException, TemplateNotFoundException;
    /**
     * Text sections are the only kind with an update method on this interface, and the update is
     * addressed by document and section template.
     */
    PersistedTextSectionContent updateTextSection(DocumentId documentId, SectionTemplateId sectionTemplateId, String text) throws DocumentNotFoundException, SectionTemplateNotFoundException;
}
