/*
 * Unchecked error raised when a template is still referenced; its message includes the template id
 * and the list of document ids using it.
 */
package com.norvevik.pmbok.document.domain.service.document.listen;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;

import java.util.List;

public class TemplateUsedException extends RuntimeException {
    public TemplateUsedException(TemplateId templateId, List<DocumentId> documentIds) {
        super(String.format("template %s is used by following documents %s", templateId, documentIds));
    }
}
