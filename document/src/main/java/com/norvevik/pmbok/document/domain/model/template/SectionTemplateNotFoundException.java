/*
 * Signals that no section template exists for the given id; the message includes the id's string
 * form, or "null" for a null id.
 */
package com.norvevik.pmbok.document.domain.model.template;

import com.norvevik.pmbok.common.domain.EntityNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;

public class SectionTemplateNotFoundException extends EntityNotFoundException {

  public SectionTemplateNotFoundException(SectionTemplateId sectionTemplateId) {
    super("section template not found by " + sectionTemplateId);
  }
}
