/*
 * Saved text of one text section of a document. The text is stored as a large object in the shared
 * section-content table and is read through TextSectionContent and visitors.
 */
package com.norvevik.pmbok.document.domain.model.document.section.text;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.PersistedSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * The saved text of a document's text section.
 */
@Entity
public class PersistedTextSectionContent extends PersistedSectionContent implements TextSectionContent {

  @Lob
  private String text;

  /**
   * No-argument constructor for JPA.
   */
  PersistedTextSectionContent() {
  }

  /**
   * The text stays null until setText is called, so freshly created content reads as null.
   */
  public PersistedTextSectionContent(Document document, SectionTemplate sectionTemplate) {
    super(document, sectionTemplate);
  }

  @Override
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * Sends visitors to their overload for text content.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
