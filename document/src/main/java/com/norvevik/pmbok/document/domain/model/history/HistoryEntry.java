/*
 * Maps a document change to a JPA entity: the document's id as a plain string, the change text and
 * its date, set once by the constructor and only read after.
 */
package com.norvevik.pmbok.document.domain.model.history;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * One change in a document's history; ids rise in the order entries are added.
 */
@Entity
public class HistoryEntry {

  @Id
  @GeneratedValue
  private Long id;

  private String documentId;

  @Column(length = 4000)
  private String changes;

  private Date date;

  /**
   * Left for JPA, which needs a no-argument constructor to load rows.
   */
  HistoryEntry() {
  }

  public HistoryEntry(String documentId, String changes, Date date) {
    this.documentId = documentId;
    this.changes = changes;
    this.date = date;
  }

  public String getDocumentId() {
    return documentId;
  }

  public String getChanges() {
    return changes;
  }

  public Date getDate() {
    return date;
  }
}
