/*
 * Persistent template for a document's term section, with its type fixed to SECTION_TERM.
 * getSectionContent passes the document and this template to the builder's term method, which
 * yields the section's content.
 */
package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.SectionContentBuilder;

import javax.persistence.Entity;

@Entity
public class TermSectionTemplate extends SectionTemplate {

  /**
   * No-argument constructor that JPA uses when loading the entity.
   */
  TermSectionTemplate() {
  }

  public TermSectionTemplate(Template template, String name, Integer orderIndex) {
    super(template, SectionType.SECTION_TERM, name, orderIndex);
  }

  @Override
  public SectionContent getSectionContent(Document document, SectionContentBuilder builder) {
    return builder.buildTermSectionContent(document, this);
  }
}
