package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.SectionContentBuilder;

import javax.persistence.Entity;

/**
 * Section template for a document's reference section. Building its content is left to the builder.
 */
@Entity
public class ReferenceSectionTemplate extends SectionTemplate {

  /**
   * No-argument constructor for JPA.
   */
  ReferenceSectionTemplate() {
  }

  public ReferenceSectionTemplate(Template template, String name, Integer orderIndex) {
    super(template, SectionType.SECTION_REFERENCE, name, orderIndex);
  }

  @Override
  public SectionContent getSectionContent(Document document, SectionContentBuilder builder) {
    // Double dispatch selects the builder method for reference sections.
    return builder.buildReferenceSectionContent(document, this);
  }
}
