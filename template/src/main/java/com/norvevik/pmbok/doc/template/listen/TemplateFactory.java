/*
 * Defines the single operation for building a tenant's templates from configuration. Its checked
 * exceptions report templates or section templates that already exist or cannot be found.
 */
package com.norvevik.pmbok.doc.template.listen;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.service.template.TemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;

public interface TemplateFactory {

    /**
     * Only the tenant id is passed in, so the implementation decides which configurations to
     * apply.
     */
    void createFromConfigs(TenantId tenantId) throws SectionTemplateAlreadyExistsException, TemplateNotFoundException, SectionTemplateNotFoundException, TemplateAlreadyExistsException;
}
