/*
 * Declares the application operations for document templates: creating, renaming and deleting a
 * template; adding sections of six kinds; removing, reordering and renaming sections; and listing
 * or looking up templates, their sections and the section types they use. Only creation and the
 * two listing queries declare NotAuthenticatedException, so only they depend on the current
 * caller.
 */
package com.norvevik.pmbok.document.application.template;

import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionType;
import com.norvevik.pmbok.document.domain.service.template.TemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TemplateService {
    /**
     * A new template is described by a major and minor version pair plus a name; all are boxed
     * types, so null values can reach the implementation.
     */
    Template createTemplate(Integer majorVersion, Integer minorVersion, String name) throws NotAuthenticatedException, TemplateAlreadyExistsException;

    Template updateTemplateName(TemplateId templateId, String name) throws TemplateNotFoundException;

    void deleteTemplate(TemplateId templateId) throws TemplateNotFoundException;

    /**
     * Only the history, reference and term adders declare SectionTemplateAlreadyExistsException.
     * The text, title and Toc adders do not, so their callers need not handle it.
     */
    SectionTemplate addHistorySection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException;

    SectionTemplate addReferenceSection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException;

    SectionTemplate addTermSection(TemplateId templateId, String name) throws TemplateNotFoundException, SectionTemplateAlreadyExistsException;

    SectionTemplate addTextSection(TemplateId templateId, String name) throws TemplateNotFoundException;

    SectionTemplate addTitleSection(TemplateId templateId, String name) throws TemplateNotFoundException;

    SectionTemplate addTocSection(TemplateId templateId, String name) throws TemplateNotFoundException;

    void removeSection(TemplateId templateId, SectionTemplateId sectionId) throws TemplateNotFoundException, SectionTemplateNotFoundException;

    /**
     * Order is a boxed Integer, and the method returns the updated section template.
     */
    SectionTemplate updateSectionOrder(TemplateId templateId, SectionTemplateId sectionId, Integer order) throws SectionTemplateNotFoundException, TemplateNotFoundException;

    SectionTemplate updateSectionName(TemplateId templateId, SectionTemplateId sectionId, String name) throws SectionTemplateNotFoundException, TemplateNotFoundException;

    List<Template> findAllTemplates() throws NotAuthenticatedException;

    Page<Template> findBy(Pageable pageable, String searchBy) throws NotAuthenticatedException;

    List<SectionTemplate> findSectionTemplates(TemplateId id) throws TemplateNotFoundException;

    /**
     * Looks a section template up by its own id alone, without the owning template id, unlike
     * removeSection and the two update methods.
     */
    SectionTemplate findSectionTemplateBy(SectionTemplateId id) throws SectionTemplateNotFoundException;

    Set<SectionType> findSectionTypesUsedBy(TemplateId id) throws TemplateNotFoundException;

    Template findBy(TemplateId templateId) throws TemplateNotFoundException;
}
