/*
 * Implements the template operations as a Spring service that hands each call straight to
 * TemplateDomainService inside a transaction. Creation and both listing queries first ask
 * IdentityTracker for the current tenant and pass it as the leading argument, so the domain
 * service receives the tenant for those calls. Every other method forwards its arguments unchanged
 * and adds no checks of its own, leaving all validation and not-found handling to the domain
 * service.
 */
package com.norvevik.pmbok.document.application.template;

import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionType;
import com.norvevik.pmbok.document.domain.service.template.TemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.template.TemplateDomainService;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TemplateServiceImpl implements TemplateService {

    // Services
    @Autowired
    private TemplateDomainService service;

    // Trackers
    @Autowired
    private IdentityTracker identityTracker;

    @Override
    @Transactional
    public Template createTemplate(Integer majorVersion, Integer minorVersion, String name) throws NotAuthenticatedException, TemplateAlreadyExistsException {
        // currentTenant() is evaluated as an argument before the domain call, so when it throws
        // NotAuthenticatedException the domain service is never reached.
        return service.createTemplate(identityTracker.currentTenant(), majorVersion, minorVersion, name);
    }

    @Override
    @Transactional
    public Template updateTemplateName(TemplateId id, String name) throws TemplateNotFoundException {
        // Passes the id and new name through; a missing template surfaces as
        // TemplateNotFoundException from the domain service.
        return service.updateTemplateName(id, name);
    }

    @Override
    @Transactional
    public void deleteTemplate(TemplateId id) throws TemplateNotFoundException {
        // Returns nothing, so callers learn of failure only through TemplateNotFoundException.
        service.deleteTemplate(id);
    }

    @Override
    @Transactional
    public SectionTemplate addHistorySection(TemplateId id, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        // The history, reference and term adders pass SectionTemplateAlreadyExistsException up
        // unchanged.
        return service.addHistorySection(id, name);
    }

    @Override
    @Transactional
    public SectionTemplate addReferenceSection(TemplateId id, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        return service.addReferenceSection(id, name);
    }

    @Override
    @Transactional
    public SectionTemplate addTermSection(TemplateId id, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        return service.addTermSection(id, name);
    }

    @Override
    @Transactional
    public SectionTemplate addTextSection(TemplateId id, String name) throws TemplateNotFoundException {
        // The text, title and Toc adders differ from the ones above only in declaring no duplicate
        // failure.
        return service.addTextSection(id, name);
    }

    @Override
    @Transactional
    public SectionTemplate addTitleSection(TemplateId id, String name) throws TemplateNotFoundException {
        return service.addTitleSection(id, name);
    }

    @Override
    @Transactional
    public SectionTemplate addTocSection(TemplateId id, String name) throws TemplateNotFoundException {
        return service.addTocSection(id, name);
    }

    @Override
    @Transactional
    public void removeSection(TemplateId id, SectionTemplateId sectionId) throws TemplateNotFoundException, SectionTemplateNotFoundException {
        // Both the template id and the section id are forwarded, so the domain service receives
        // the owning template along with the section.
        service.removeSection(id, sectionId);
    }

    @Override
    @Transactional
    public SectionTemplate updateSectionOrder(TemplateId id, SectionTemplateId sectionId, Integer order) throws SectionTemplateNotFoundException, TemplateNotFoundException {
        // The order value is forwarded as given, including null; no range check is made here.
        return service.updateSectionOrder(id, sectionId, order);
    }

    @Override
    @Transactional
    public SectionTemplate updateSectionName(TemplateId id, SectionTemplateId sectionId, String name) throws SectionTemplateNotFoundException, TemplateNotFoundException {
        return service.updateSectionName(id, sectionId, name);
    }

    @Override
    @Transactional
    public List<Template> findAllTemplates() throws NotAuthenticatedException {
        // Uses the same tenant lookup as createTemplate, so an unauthenticated caller gets
        // NotAuthenticatedException before any query runs.
        return service.findAllTemplates(identityTracker.currentTenant());
    }

    @Override
    @Transactional
    public Page<Template> findBy(Pageable pageable, String searchBy) throws NotAuthenticatedException {
        // Pageable and searchBy go through untouched; page size, sorting and matching are left to
        // the domain service.
        return service.findBy(identityTracker.currentTenant(), pageable, searchBy);
    }

    @Override
    @Transactional
    public List<SectionTemplate> findSectionTemplates(TemplateId id) throws TemplateNotFoundException {
        return service.findSectionTemplates(id);
    }

    @Override
    @Transactional
    public SectionTemplate findSectionTemplateBy(SectionTemplateId id) throws SectionTemplateNotFoundException {
        // Unlike the other section methods, this one takes no template id and forwards only the
        // section id.
        return service.findSectionTemplateBy(id);
    }

    @Override
    @Transactional
    public Set<SectionType> findSectionTypesUsedBy(TemplateId id) throws TemplateNotFoundException {
        return service.findSectionTypesUsedBy(id);
    }

    @Override
    @Transactional
    public Template findBy(TemplateId templateId) throws TemplateNotFoundException {
        // Read-only lookups also carry @Transactional, so the Template is loaded inside a
        // transaction that ends when this method returns.
        return service.findBy(templateId);
    }
}
