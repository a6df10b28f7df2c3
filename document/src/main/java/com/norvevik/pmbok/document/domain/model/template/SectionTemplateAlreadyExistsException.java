package com.norvevik.pmbok.document.domain.model.template;

import com.norvevik.pmbok.document.domain.model.template.section.SectionType;

/**
 * A template holds at most one history, one reference and one term section.
 */
public class SectionTemplateAlreadyExistsException extends Exception {

  public SectionTemplateAlreadyExistsException(TemplateId templateId, SectionType sectionType) {
    super(String.format("template %s already has a section %s", templateId, sectionType));
  }
}
