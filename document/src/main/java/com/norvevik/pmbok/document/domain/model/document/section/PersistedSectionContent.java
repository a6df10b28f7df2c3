/*
 * Base JPA entity for section content saved per document and section template. All subclasses
 * share one table through single-table inheritance. Each row gets a random UUID id and must
 * reference both a document and a section template.
 */
package com.norvevik.pmbok.document.domain.model.document.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;

/**
 * A section's content that is saved for one document.
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public abstract class PersistedSectionContent {

  @Id
  private String id;

  @ManyToOne(optional = false)
  private Document document;

  @ManyToOne(optional = false)
  private SectionTemplate sectionTemplate;

  /**
   * No-argument constructor for JPA.
   */
  protected PersistedSectionContent() {
  }

  protected PersistedSectionContent(Document document, SectionTemplate sectionTemplate) {
    this.id = UUID.randomUUID().toString();
    this.document = document;
    this.sectionTemplate = sectionTemplate;
  }

  public SectionTemplate getSectionTemplate() {
    return sectionTemplate;
  }

  /**
   * The id is read from the linked Document, so the document association has to be loadable when
   * this is called.
   */
  public DocumentId getDocumentId() {
    return document.getDocumentId();
  }
}
