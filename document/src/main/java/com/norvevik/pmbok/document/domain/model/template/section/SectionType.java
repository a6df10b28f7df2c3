/*
 * Kinds of section a template can define; each template subclass here fixes one.
 */
package com.norvevik.pmbok.document.domain.model.template.section;

public enum SectionType {
  SECTION_TITLE,
  SECTION_HISTORY,
  SECTION_REFERENCE,
  SECTION_TERM,
  SECTION_TEXT,
  SECTION_CONTENTS
}
