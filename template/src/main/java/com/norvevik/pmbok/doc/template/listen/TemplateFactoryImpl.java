/*
 * Turns the injected template definitions into stored templates for one tenant through
 * TemplateDomainService. The template must be created first, because every section call needs the
 * TemplateId that creation returns. Sections are then added one by one in list order, each through
 * the service method that matches its type.
 */
package com.norvevik.pmbok.doc.template.listen;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.doc.template.config.SectionTemplateConfig;
import com.norvevik.pmbok.doc.template.config.TemplateConfig;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.service.template.TemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.template.TemplateDomainService;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Creates each configured template, version 1.0, with its sections in the configured order.
 */
@Component
public class TemplateFactoryImpl implements TemplateFactory {

    @Autowired
    private TemplateDomainService service;

    /**
     * Filled from the List<TemplateConfig> bean, such as the one DefaultTemplateConfigs declares.
     */
    @Autowired
    private List<TemplateConfig> templateConfigs;

    @Override
    public void createFromConfigs(TenantId tenantId) throws SectionTemplateAlreadyExistsException, TemplateNotFoundException, TemplateAlreadyExistsException {
        for (TemplateConfig config : templateConfigs) {
            // The arguments 1 and 0 start every template at version 1.0. Any exception from the
            // service ends the whole loop, so the remaining templates are not created.
            TemplateId templateId = service.createTemplate(tenantId, 1, 0, config.getName()).getTemplateId();
            for (SectionTemplateConfig section : config.getSectionTemplateConfigs()) {
                // Arrow cases never fall through. A section type with no case here is skipped
                // without error.
                switch (section.getType()) {
                    case SECTION_TITLE -> service.addTitleSection(templateId, section.getName());
                    case SECTION_HISTORY -> service.addHistorySection(templateId, section.getName());
                    case SECTION_REFERENCE -> service.addReferenceSection(templateId, section.getName());
                    case SECTION_TERM -> service.addTermSection(templateId, section.getName());
                    case SECTION_TEXT -> service.addTextSection(templateId, section.getName());
                    // SECTION_CONTENTS maps to addTocSection, the only case whose method name
                    // differs from its type name.
                    case SECTION_CONTENTS -> service.addTocSection(templateId, section.getName());
                }
            }
        }
    }
}
