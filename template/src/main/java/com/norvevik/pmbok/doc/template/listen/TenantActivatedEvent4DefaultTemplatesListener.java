/*
 * Seeds default templates when a tenant is activated. Spring delivers each TenantActivatedEvent to
 * this listener, which hands the event's tenant id to the injected TemplateFactory.
 */
package com.norvevik.pmbok.doc.template.listen;

import com.norvevik.iam.core.application.tenant.event.TenantActivatedEvent;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.service.template.TemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class TenantActivatedEvent4DefaultTemplatesListener implements ApplicationListener<TenantActivatedEvent> {
    
    @Autowired
    private TemplateFactory templateFactory;

    /**
     * Runs inside a Spring transaction, so all templates created for the tenant commit or roll
     * back together.
     */
    @Override
    @Transactional
    public void onApplicationEvent(TenantActivatedEvent event) {
        try {
            templateFactory.createFromConfigs(event.getTenantId());
        } catch (TemplateAlreadyExistsException | TemplateNotFoundException | SectionTemplateAlreadyExistsException | SectionTemplateNotFoundException ex) {
            // The listener method cannot declare the checked exceptions, so they are wrapped in an
            // unchecked one. By Spring's default rules this rolls back the transaction and undoes
            // partly created templates.
            throw new RuntimeException(ex);
        }
    }
    
}
