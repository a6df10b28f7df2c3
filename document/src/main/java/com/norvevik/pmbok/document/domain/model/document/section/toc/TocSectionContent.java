/*
 * Section content for a table of contents. It holds the list of elements a builder produced and
 * passes itself to visitors through accept.
 */
package com.norvevik.pmbok.document.domain.model.document.section.toc;

import com.norvevik.pmbok.document.domain.model.document.section.toc.TocElement;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.ASectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import java.util.List;

/**
 * The content of a table of contents: one element per section of the template, in order.
 */
public class TocSectionContent extends ASectionContent {

  /**
   * The list is stored without copying, so its order and length are exactly what the builder
   * passed.
   */
  private final List<TocElement> tocElements;

  public TocSectionContent(DocumentId documentId, SectionTemplate sectionTemplate, List<TocElement> tocElements) {
    super(sectionTemplate, documentId);
    this.tocElements = tocElements;
  }

  public List<TocElement> getTocElements() {
    return tocElements;
  }

  /**
   * Double dispatch to the visitor's table-of-contents overload.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
