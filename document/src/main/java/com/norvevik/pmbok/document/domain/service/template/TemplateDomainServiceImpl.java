/*
 * Implements template management on top of the template and section repositories. Sections live in
 * the template's list, and each section's orderIndex mirrors its list position: additions append
 * with the current size as index, and removal or reordering edits the list and then renumbers it.
 * History, reference and term additions go through findWithout, so each is refused once the
 * template holds one of that type. Template deletion announces TemplateDeletingEvent before
 * deleting, which gives listeners the chance to stop it by throwing.
 */
package com.norvevik.pmbok.document.domain.service.template;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.event.TemplateDeletingEvent;
import com.norvevik.pmbok.document.domain.model.template.repo.SectionTemplateRepository;
import com.norvevik.pmbok.document.domain.model.template.repo.TemplateRepository;
import com.norvevik.pmbok.document.domain.model.template.repo.TemplateSearchBySpecification;
import com.norvevik.pmbok.document.domain.model.template.section.HistorySectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.ReferenceSectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionType;
import com.norvevik.pmbok.document.domain.model.template.section.TermSectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.TextSectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.TitleSectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.TocSectionTemplate;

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
 * A template's sections keep orderIndex 0, 1, 2... in their order.
 */
@Service
public class TemplateDomainServiceImpl implements TemplateDomainService {

    @Autowired
    private TemplateRepository templateRepository;

    @Autowired
    private SectionTemplateRepository sectionTemplateRepository;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Override
    public Template createTemplate(TenantId tenantId, Integer majorVersion, Integer minorVersion, String name) throws TemplateAlreadyExistsException {
        // Names are unique per tenant: the same name under another tenant is allowed.
        if (templateRepository.findByTenantIdByName(tenantId.getId(), name) != null) {
            throw new TemplateAlreadyExistsException(name);
        }
        return templateRepository.save(new Template(tenantId.getId(), majorVersion, minorVersion, name));
    }

    @Override
    public Template updateTemplateName(TemplateId templateId, String name) throws TemplateNotFoundException {
        Template template = findBy(templateId);
        // Changes the loaded template in place and returns that same object.
        template.setName(name);
        return template;
    }

    @Override
    public void deleteTemplate(TemplateId templateId) throws TemplateNotFoundException {
        Template template = findBy(templateId);
        // Published before the delete so a listener that throws stops it; the tests expect
        // TemplateUsedException here while a document uses the template, and the template remains
        // afterwards.
        publisher.publishEvent(new TemplateDeletingEvent(this, templateId));
        templateRepository.delete(template);
    }

    @Override
    public SectionTemplate addHistorySection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        // A second history section is refused; the new one's index is the current section count,
        // which places it last, for example 3 when indexes 0 to 2 exist.
        Template template = findWithout(templateId, SectionType.SECTION_HISTORY);
        return add(new HistorySectionTemplate(template, name, template.getSectionTemplates().size()));
    }

    @Override
    public SectionTemplate addReferenceSection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        Template template = findWithout(templateId, SectionType.SECTION_REFERENCE);
        return add(new ReferenceSectionTemplate(template, name, template.getSectionTemplates().size()));
    }

    @Override
    public SectionTemplate addTermSection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        Template template = findWithout(templateId, SectionType.SECTION_TERM);
        return add(new TermSectionTemplate(template, name, template.getSectionTemplates().size()));
    }

    @Override
    public SectionTemplate addTextSection(TemplateId templateId, String name) throws TemplateNotFoundException {
        // Text sections skip findWithout, so a template may hold any number of them.
        Template template = findBy(templateId);
        return add(new TextSectionTemplate(template, name, template.getSectionTemplates().size()));
    }

    @Override
    public SectionTemplate addTitleSection(TemplateId templateId, String name) throws TemplateNotFoundException {
        Template template = findBy(templateId);
        return add(new TitleSectionTemplate(template, name, template.getSectionTemplates().size()));
    }

    @Override
    public SectionTemplate addTocSection(TemplateId templateId, String name) throws TemplateNotFoundException {
        Template template = findBy(templateId);
        return add(new TocSectionTemplate(template, name, template.getSectionTemplates().size()));
    }

    @Override
    public void removeSection(TemplateId templateId, SectionTemplateId sectionId) throws TemplateNotFoundException, SectionTemplateNotFoundException {
        Template template = findBy(templateId);
        // Removal leaves a gap, for example indexes 0, 2, 3 after dropping index 1, which renumber
        // closes to 0, 1, 2.
        template.getSectionTemplates().remove(findSection(template, sectionId));
        renumber(template);
    }

    @Override
    public SectionTemplate updateSectionOrder(TemplateId templateId, SectionTemplateId sectionId, Integer order) throws SectionTemplateNotFoundException, TemplateNotFoundException {
        Template template = findBy(templateId);
        SectionTemplate section = findSection(template, sectionId);
        List<SectionTemplate> sections = template.getSectionTemplates();
        // The section is taken out first, so order counts positions among the remaining sections:
        // with A, B, C, D, moving A to 2 gives B, C, A, D, and moving D to 1 gives A, D, B, C;
        // with four sections the list holds three after removal, so 10 becomes 3 and -1 becomes 0.
        sections.remove(section);
        // an order past either end puts the section there
        sections.add(Math.max(0, Math.min(order, sections.size())), section);
        // Rewrites every index so orderIndex again matches list position after the move.
        renumber(template);
        return section;
    }

    @Override
    public SectionTemplate updateSectionName(TemplateId templateId, SectionTemplateId sectionId, String name) throws SectionTemplateNotFoundException, TemplateNotFoundException {
        // The section must belong to the given template, else SectionTemplateNotFoundException.
        SectionTemplate section = findSection(findBy(templateId), sectionId);
        section.setName(name);
        return section;
    }

    @Override
    public List<Template> findAllTemplates(TenantId tenantId) {
        return templateRepository.findByTenantId(tenantId.getId());
    }

    @Override
    public Page<Template> findBy(TenantId tenantId, Pageable pageable, String searchBy) {
        Specification<Template> tenant = (root, query, cb) -> cb.equal(root.get("tenantId"), tenantId.getId());
        // A blank or null search term returns all of the tenant's templates; otherwise
        // TemplateSearchBySpecification narrows them.
        return templateRepository.findAll(StringUtils.isBlank(searchBy) ? tenant : tenant.and(new TemplateSearchBySpecification(searchBy)), pageable);
    }

    @Override
    public List<SectionTemplate> findSectionTemplates(TemplateId templateId) throws TemplateNotFoundException {
        // Returns a new list, so callers adding or removing entries do not change the template's
        // own list; the elements are the same section objects.
        return new ArrayList<>(findBy(templateId).getSectionTemplates());
    }

    @Override
    public SectionTemplate findSectionTemplateBy(SectionTemplateId sectionTemplateId) throws SectionTemplateNotFoundException {
        // Unlike findSection, this does not check which template the section belongs to.
        return sectionTemplateRepository.findById(sectionTemplateId.getId()).orElseThrow(() -> new SectionTemplateNotFoundException(sectionTemplateId));
    }

    @Override
    public Set<SectionType> findSectionTypesUsedBy(TemplateId templateId) throws TemplateNotFoundException {
        // Collected into a set, so a repeated type, such as several text sections, appears once.
        return findBy(templateId).getSectionTemplates().stream().map(SectionTemplate::getSectionType).collect(Collectors.toSet());
    }

    @Override
    public Template findBy(TemplateId templateId) throws TemplateNotFoundException {
        return templateRepository.findById(templateId.getId()).orElseThrow(() -> new TemplateNotFoundException(templateId));
    }

    /**
     * The template, refused when it already holds a section of the type.
     */
    private Template findWithout(TemplateId templateId, SectionType sectionType) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException {
        Template template = findBy(templateId);
        // Any existing section of the same type triggers the refusal, whatever its name.
        if (template.getSectionTemplates().stream().anyMatch(s -> s.getSectionType() == sectionType)) {
            throw new SectionTemplateAlreadyExistsException(templateId, sectionType);
        }
        return template;
    }

    /**
     * The section is saved with its template, by cascade.
     */
    private static SectionTemplate add(SectionTemplate section) {
        // The orderIndex set by the caller equals the list size before this append, so index and
        // position agree.
        section.getTemplate().getSectionTemplates().add(section);
        return section;
    }

    private static SectionTemplate findSection(Template template, SectionTemplateId sectionId) throws SectionTemplateNotFoundException {
        // Searches only the given template's sections, so an id from another template is not
        // found.
        return template.getSectionTemplates().stream().filter(s -> s.getSectionTemplateId().equals(sectionId)).findFirst()
                .orElseThrow(() -> new SectionTemplateNotFoundException(sectionId));
    }

    private static void renumber(Template template) {
        // Sets each section's index to its position, 0 to size minus one; an empty list changes
        // nothing.
        for (int i = 0; i < template.getSectionTemplates().size(); i++) {
            template.getSectionTemplates().get(i).setOrderIndex(i);
        }
    }
}
