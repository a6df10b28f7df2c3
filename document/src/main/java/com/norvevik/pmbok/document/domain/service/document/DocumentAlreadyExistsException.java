/*
 * Checked exception raised when a document already exists for a given project version and template
 * pair; both ids go into its message.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;

public class DocumentAlreadyExistsException extends Exception {
    public DocumentAlreadyExistsException(ProjectVersionId projectVersionId, TemplateId templateId) {
        super(String.format("document with version %s and template %s already exists", projectVersionId, templateId));
    }
}
