/*
 * Typed identifier for section templates, wrapping a string id.
 */
package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.project.domain.model.EntityId;

public class SectionTemplateId extends EntityId {

  public SectionTemplateId(String id) {
    super(id);
  }
}
