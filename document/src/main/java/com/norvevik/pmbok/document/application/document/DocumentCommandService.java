/*
 * Declares the write-side operations on documents: creating one for a project version from a
 * template, deleting it, moving it through publish, approve and edit, saving the text of one
 * section, and linking or unlinking references and terms. Each operation's throws clause names the
 * lookups that can fail, so callers know which failures to handle.
 */
package com.norvevik.pmbok.document.application.document;

import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.text.PersistedTextSectionContent;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.service.document.DocumentAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotEditableException;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.service.ReferenceNotFoundException;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.service.TermNotFoundException;

public interface DocumentCommandService {
    /**
     * Binds a new document to a project version and a template. The declared failures are a
     * missing version, a missing template, a document that already exists, and no authenticated
     * caller.
     */
    Document create(ProjectVersionId projectVersionId, TemplateId templateId) throws ProjectVersionNotFoundException, DocumentAlreadyExistsException, TemplateNotFoundException, NotAuthenticatedException;

    void deleteBy(DocumentId documentId) throws DocumentNotFoundException;

    /**
     * Publish and approve each take a free-text comment alongside the id and return the resulting
     * Document.
     */
    Document publish(DocumentId documentId, String comment) throws DocumentNotFoundException;

    Document approve(DocumentId documentId, String comment) throws DocumentNotFoundException;

    /**
     * Edit takes no comment and is the only operation here that can also fail with
     * DocumentNotEditableException.
     */
    Document edit(DocumentId documentId) throws DocumentNotFoundException, DocumentNotEditableException;

    /**
     * A section is addressed by the document id plus the id of its section template, not by a
     * section id of its own; the result is the persisted text content.
     */
    PersistedTextSectionContent updateTextSection(DocumentId documentId, SectionTemplateId sectionTemplateId, String content) throws DocumentNotFoundException, SectionTemplateNotFoundException;

    /**
     * The createAssociation and deleteAssociation overloads differ only in the id type,
     * ReferenceId or TermId, so the compiler picks the reference or term variant from the
     * argument's static type.
     */
    void createAssociation(DocumentId documentId, ReferenceId referenceId) throws NotAuthenticatedException, ReferenceNotFoundException, DocumentNotFoundException;

    void deleteAssociation(DocumentId documentId, ReferenceId referenceId) throws NotAuthenticatedException, ReferenceNotFoundException, DocumentNotFoundException;

    void createAssociation(DocumentId documentId, TermId termId) throws NotAuthenticatedException, TermNotFoundException, DocumentNotFoundException;

    void deleteAssociation(DocumentId documentId, TermId termId) throws NotAuthenticatedException, TermNotFoundException, DocumentNotFoundException;
}
