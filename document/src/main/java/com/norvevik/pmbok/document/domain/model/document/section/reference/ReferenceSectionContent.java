/*
 * Section content listing the references of one document. It is built in memory rather than saved,
 * and reaches visitors through accept.
 */
package com.norvevik.pmbok.document.domain.model.document.section.reference;

import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.ASectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import java.util.List;

/**
 * The content of a reference section: the references listed in a document.
 */
public class ReferenceSectionContent extends ASectionContent {

  /**
   * The list is stored as passed, so the builder decides its order and whether it is empty.
   */
  private final List<Reference> references;

  public ReferenceSectionContent(DocumentId documentId, SectionTemplate sectionTemplate, List<Reference> references) {
    super(sectionTemplate, documentId);
    this.references = references;
  }

  public List<Reference> getReferences() {
    return references;
  }

  /**
   * Double dispatch: the visitor's method for reference sections is chosen here.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
