/*
 * Base for section contents built in memory for a document. It stores the section template and
 * document id that each subclass passes up and returns them through the SectionContent accessors.
 */
package com.norvevik.pmbok.document.domain.model.document.section;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

/**
 * Holds what every built section content has: its section template and its document.
 */
public abstract class ASectionContent implements SectionContent {

  private final SectionTemplate sectionTemplate;

  private final DocumentId documentId;

  /**
   * Takes the template first, while the subclasses shown take the document id first.
   */
  protected ASectionContent(SectionTemplate sectionTemplate, DocumentId documentId) {
    this.sectionTemplate = sectionTemplate;
    this.documentId = documentId;
  }

  @Override
  public SectionTemplate getSectionTemplate() {
    return sectionTemplate;
  }

  @Override
  public DocumentId getDocumentId() {
    return documentId;
  }
}
