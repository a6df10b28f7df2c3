/*
 * Persistent template for a table-of-contents section, with its type fixed to SECTION_CONTENTS.
 * getSectionContent passes the document and this template to the builder's table-of-contents
 * method, which yields the section's content.
 */
package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.SectionContentBuilder;

import javax.persistence.Entity;

@Entity
public class TocSectionTemplate extends SectionTemplate {

  /**
   * No-argument constructor that JPA uses when loading the entity.
   */
  TocSectionTemplate() {
  }

  public TocSectionTemplate(Template template, String name, Integer orderIndex) {
    super(template, SectionType.SECTION_CONTENTS, name, orderIndex);
  }

  @Override
  public SectionContent getSectionContent(Document document, SectionContentBuilder builder) {
    return builder.buildTocSectionContent(document, this);
  }
}
