/*
 * Typed identifier for templates, wrapping a string id.
 */
package com.norvevik.pmbok.document.domain.model.template;

import com.norvevik.pmbok.project.domain.model.EntityId;

public class TemplateId extends EntityId {

    public TemplateId(String id) {
        super(id);
    }
}
