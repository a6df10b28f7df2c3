package com.norvevik.pmbok.document.domain.model.template.event;

import com.norvevik.pmbok.document.domain.model.template.TemplateId;

import org.springframework.context.ApplicationEvent;

/**
 * Published before a template is deleted; a listener may refuse the deletion.
 */
public class TemplateDeletingEvent extends ApplicationEvent {

  private final TemplateId templateId;

  public TemplateDeletingEvent(Object source, TemplateId templateId) {
    super(source);
    this.templateId = templateId;
  }

  public TemplateId getTemplateId() {
    return templateId;
  }
}
