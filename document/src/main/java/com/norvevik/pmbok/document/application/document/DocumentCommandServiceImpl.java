/*
 * Application-level write operations on documents, each running in one transaction. Lifecycle
 * calls (create, delete, publish, approve, edit, text updates) are passed straight to the document
 * domain service, and create also supplies the current user's tenant. The four association methods
 * load the document, then load the term or reference through its own domain service. They then add
 * it to or remove it from the document's own set. The set is changed in place inside the
 * transaction, and no save call follows.
 */
package com.norvevik.pmbok.document.application.document;

import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.text.PersistedTextSectionContent;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.service.document.DocumentAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotEditableException;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.service.ReferenceDomainService;
import com.norvevik.pmbok.reference.domain.service.ReferenceNotFoundException;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.service.TermDomainService;
import com.norvevik.pmbok.term.domain.service.TermNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Thin facade over DocumentDomainService; the terms and references a document names are kept on
 * the document itself.
 */
@Service
public class DocumentCommandServiceImpl implements DocumentCommandService {

    @Autowired
    private DocumentDomainService service;

    @Autowired
    private TermDomainService termDomainService;

    @Autowired
    private ReferenceDomainService referenceDomainService;

    @Autowired
    private IdentityTracker identityTracker;

    @Override
    @Transactional
    public Document create(ProjectVersionId projectVersionId, TemplateId templateId) throws ProjectVersionNotFoundException, DocumentAlreadyExistsException, TemplateNotFoundException, NotAuthenticatedException {
        // The tenant is read before the domain call, so if currentTenant throws
        // NotAuthenticatedException the domain service is never reached.
        return service.create(identityTracker.currentTenant(), projectVersionId, templateId);
    }

    @Override
    @Transactional
    public void deleteBy(DocumentId documentId) throws DocumentNotFoundException {
        service.deleteBy(documentId);
    }

    @Override
    @Transactional
    public Document publish(DocumentId documentId, String comment) throws DocumentNotFoundException {
        return service.publish(documentId, comment);
    }

    @Override
    @Transactional
    public Document approve(DocumentId documentId, String comment) throws DocumentNotFoundException {
        return service.approve(documentId, comment);
    }

    @Override
    @Transactional
    public Document edit(DocumentId documentId) throws DocumentNotFoundException, DocumentNotEditableException {
        return service.edit(documentId);
    }

    @Override
    @Transactional
    public PersistedTextSectionContent updateTextSection(DocumentId documentId, SectionTemplateId sectionTemplateId, String content) throws DocumentNotFoundException, SectionTemplateNotFoundException {
        return service.updateTextSection(documentId, sectionTemplateId, content);
    }

    @Override
    @Transactional
    public void createAssociation(DocumentId documentId, ReferenceId referenceId) throws ReferenceNotFoundException, DocumentNotFoundException {
        // The document is looked up before the reference, because Java evaluates the call's target
        // before its argument. If both ids are unknown, the caller gets DocumentNotFoundException.
        service.findBy(documentId).getReferences().add(referenceDomainService.findBy(referenceId));
    }

    @Override
    @Transactional
    public void deleteAssociation(DocumentId documentId, ReferenceId referenceId) throws ReferenceNotFoundException, DocumentNotFoundException {
        // Removing a reference that is not associated leaves the set unchanged and raises nothing.
        // An unknown reference id still fails with ReferenceNotFoundException.
        service.findBy(documentId).getReferences().remove(referenceDomainService.findBy(referenceId));
    }

    @Override
    @Transactional
    public void createAssociation(DocumentId documentId, TermId termId) throws TermNotFoundException, DocumentNotFoundException {
        // The order is the same as for references, so a missing document is reported before a
        // missing term. Set.add ignores a term already present, so repeating the call does not
        // list it twice.
        service.findBy(documentId).getTerms().add(termDomainService.findBy(termId));
    }

    @Override
    @Transactional
    public void deleteAssociation(DocumentId documentId, TermId termId) throws TermNotFoundException, DocumentNotFoundException {
        // A term that exists but is not associated is simply not found in the set, and the call
        // ends without error.
        service.findBy(documentId).getTerms().remove(termDomainService.findBy(termId));
    }
}
