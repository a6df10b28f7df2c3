/*
 * Text section content with no text of its own: getText always returns an empty string, and only
 * the document and template are carried.
 */
package com.norvevik.pmbok.document.domain.model.document.section.text;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.ASectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

public class EmptyTextSectionContent extends ASectionContent implements TextSectionContent {

  public EmptyTextSectionContent(DocumentId documentId,
                                 SectionTemplate sectionTemplate) {
    super(sectionTemplate, documentId);
  }

  @Override
  public String getText() {
    return "";
  }

  /**
   * Because this class implements TextSectionContent, visit(this) resolves to the text overload,
   * so visitors handle it like any other text section.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
