/*
 * Immutable entry of a table of contents: a title, the section template it points to, and its
 * position.
 */
package com.norvevik.pmbok.document.domain.model.document.section.toc;

import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;

public class TocElement {

  private final String title;

  private final SectionTemplateId sectionTemplateId;

  /**
   * Boxed Integer stored as given, so it is null if the caller passes null.
   */
  private final Integer orderIndex;

  public TocElement(String title, SectionTemplateId sectionTemplateId, Integer orderIndex) {
    this.title = title;
    this.sectionTemplateId = sectionTemplateId;
    this.orderIndex = orderIndex;
  }

  public String getTitle() {
    return title;
  }

  public SectionTemplateId getSectionTemplateId() {
    return sectionTemplateId;
  }

  public Integer getOrderIndex() {
    return orderIndex;
  }
}
