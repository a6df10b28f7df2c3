/*
 * States a template can hold: new, being edited, or ready.
 */
package com.norvevik.pmbok.document.domain.model.template;

public enum TemplateStatus {
  NEW,
  EDITING,
  READY
}
