/*
 * Event that carries the new text of a text section, along with the project, document and section
 * template it belongs to. The constructor hands everything except the text to the section-update
 * superclass and keeps the text itself for listeners to read through getText.
 */
package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.project.domain.model.ProjectId;

public class TextSectionUpdatedEvent extends SectionUpdatedEvent {

  private final String text;

  public TextSectionUpdatedEvent(Object source,
                                 ProjectId projectId,
                                 DocumentId documentId,
                                 SectionTemplateId sectionTemplateId,
                                 String message,
                                 String text) {
    super(source, projectId, sectionTemplateId, documentId, message);
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
