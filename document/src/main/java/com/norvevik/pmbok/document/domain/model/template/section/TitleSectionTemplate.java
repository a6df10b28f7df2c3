package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.SectionContentBuilder;

import javax.persistence.Entity;

/**
 * Section template for a document's title page. Building its content is left to the builder.
 */
@Entity
public class TitleSectionTemplate extends SectionTemplate {

  /**
   * No-argument constructor for JPA.
   */
  TitleSectionTemplate() {
  }

  public TitleSectionTemplate(Template template, String name, Integer orderIndex) {
    super(template, SectionType.SECTION_TITLE, name, orderIndex);
  }

  @Override
  public SectionContent getSectionContent(Document document, SectionContentBuilder builder) {
    // Double dispatch selects the builder method for title sections.
    return builder.buildTitleSectionContent(document, this);
  }
}
