/*
 * Section content that holds the list of terms for a document's term section, built for one
 * document and one section template.
 */
package com.norvevik.pmbok.document.domain.model.document.section.term;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.ASectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.term.domain.model.term.Term;

import java.util.List;

public class TermSectionContent extends ASectionContent {

  /**
   * Stored as the reference passed in, with no copy, so later changes to the caller's list show up
   * here.
   */
  private final List<Term> terms;

  public TermSectionContent(DocumentId documentId, SectionTemplate sectionTemplate, List<Term> terms) {
    super(sectionTemplate, documentId);
    this.terms = terms;
  }

  public List<Term> getTerms() {
    return terms;
  }

  /**
   * visit(this) resolves to the TermSectionContent overload.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
