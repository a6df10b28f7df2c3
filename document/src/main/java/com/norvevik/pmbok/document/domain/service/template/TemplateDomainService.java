/*
 * Contract for creating, renaming and deleting templates, managing their ordered sections, and
 * looking templates up per tenant or by id. Section additions are split by type because history,
 * reference and term sections are refused once the template holds one of that type, while text,
 * title and table-of-contents sections are not, as the throws clauses show.
 */
package com.norvevik.pmbok.document.domain.service.template;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionType;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Templates and their sections; the tenant is passed in where a call is scoped to one.
 */
public interface TemplateDomainService {
    /**
     * Throws when the tenant already has a template with that name.
     */
    Template createTemplate(TenantId tenantId, Integer majorVersion, Integer minorVersion, String name) throws TemplateAlreadyExistsException;
    Template updateTemplateName(TemplateId templateId, String name) throws TemplateNotFoundException;
    /**
     * Publishes TemplateDeletingEvent first; its listener refuses while documents use the template.
     */
    void deleteTemplate(TemplateId templateId) throws TemplateNotFoundException;

    /**
     * Throws SectionTemplateAlreadyExistsException when the template already holds a history
     * section; the reference and term variants below do the same for their types.
     */
    SectionTemplate addHistorySection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException;
    SectionTemplate addReferenceSection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException;
    SectionTemplate addTermSection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException;
    /**
     * Text sections have no limit on count, and neither do the title and table-of-contents
     * sections below.
     */
    SectionTemplate addTextSection(TemplateId templateId, String name) throws TemplateNotFoundException;
    SectionTemplate addTitleSection(TemplateId templateId, String name) throws TemplateNotFoundException;
    SectionTemplate addTocSection(TemplateId templateId, String name) throws TemplateNotFoundException;
    void removeSection(TemplateId templateId, SectionTemplateId sectionId) throws TemplateNotFoundException, SectionTemplateNotFoundException;
    /**
     * The order is a list position; in the implementation, values past either end move the section
     * to that end.
     */
    SectionTemplate updateSectionOrder(TemplateId templateId, SectionTemplateId sectionId, Integer order) throws SectionTemplateNotFoundException, TemplateNotFoundException;
    SectionTemplate updateSectionName(TemplateId templateId, SectionTemplateId sectionId, String name) throws SectionTemplateNotFoundException, TemplateNotFoundException;

    List<Template> findAllTemplates(TenantId tenantId);
    Page<Template> findBy(TenantId tenantId, Pageable pageable, String searchBy);
    List<SectionTemplate> findSectionTemplates(TemplateId templateId) throws TemplateNotFoundException;
    /**
     * Looks the section up by its own id alone, without naming its template.
     */
    SectionTemplate findSectionTemplateBy(SectionTemplateId sectionTemplateId) throws SectionTemplateNotFoundException;
    /**
     * The distinct section types present in the template.
     */
    Set<SectionType> findSectionTypesUsedBy(TemplateId templateId) throws TemplateNotFoundException;
    Template findBy(TemplateId templateId) throws TemplateNotFoundException;
}
