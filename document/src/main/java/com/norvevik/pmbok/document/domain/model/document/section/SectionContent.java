/*
 * Common view of a section's content: the template it came from, the owning document, and a
 * visitor hook for type-specific handling.
 */
package com.norvevik.pmbok.document.domain.model.document.section;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

public interface SectionContent {
  <T> T accept(SectionContentVisitor<T> visitor) throws Exception;

  SectionTemplate getSectionTemplate();

  DocumentId getDocumentId();
}
