package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;

/**
 * Published before a document is deleted, while it can still be found.
 */
public class DocumentDeletingEvent extends DocumentEvent {

  public DocumentDeletingEvent(Object source, DocumentId documentId) {
    super(source, documentId, null);
  }
}
