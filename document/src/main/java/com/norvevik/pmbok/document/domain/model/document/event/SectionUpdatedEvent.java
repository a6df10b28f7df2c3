/*
 * Document-updated event that also names the project and the section template whose content
 * changed. Because it extends DocumentUpdatedEvent, listeners for that type receive it too.
 */
package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.project.domain.model.ProjectId;

/**
 * A document update that names the section it changed.
 */
public class SectionUpdatedEvent extends DocumentUpdatedEvent {

  private final ProjectId projectId;

  private final SectionTemplateId sectionTemplateId;

  /**
   * projectId and sectionTemplateId come before documentId here, unlike the parent constructor's
   * argument order.
   */
  public SectionUpdatedEvent(Object source, ProjectId projectId, SectionTemplateId sectionTemplateId, DocumentId documentId, String message) {
    super(source, documentId, message);
    this.projectId = projectId;
    this.sectionTemplateId = sectionTemplateId;
  }

  public ProjectId getProjectId() {
    return projectId;
  }

  public SectionTemplateId getSectionTemplateId() {
    return sectionTemplateId;
  }
}
