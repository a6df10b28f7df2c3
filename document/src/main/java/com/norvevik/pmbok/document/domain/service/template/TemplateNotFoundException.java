/*
 * Raised when no template exists for an id; the message includes the id's string form.
 */
package com.norvevik.pmbok.document.domain.service.template;

import com.norvevik.pmbok.common.domain.EntityNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;

public class TemplateNotFoundException extends EntityNotFoundException {
    public TemplateNotFoundException(TemplateId templateId) {
        super("template not found by " + templateId);
    }
}
