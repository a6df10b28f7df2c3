/*
 * Persistent template for a free-text section, with its type fixed to SECTION_TEXT.
 * getSectionContent passes the document and this template to the builder's text method, which
 * yields the section's content.
 */
package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.SectionContentBuilder;

import javax.persistence.Entity;

@Entity
public class TextSectionTemplate extends SectionTemplate {

  /**
   * No-argument constructor that JPA uses when loading the entity.
   */
  TextSectionTemplate() {
  }

  public TextSectionTemplate(Template template, String name, Integer orderIndex) {
    super(template, SectionType.SECTION_TEXT, name, orderIndex);
  }

  @Override
  public SectionContent getSectionContent(Document document, SectionContentBuilder builder) {
    return builder.buildTextSectionContent(document, this);
  }
}
