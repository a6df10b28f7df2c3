package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;

/**
 * Published when a document is updated; the message goes to its history.
 */
public class DocumentUpdatedEvent extends DocumentEvent {

  public DocumentUpdatedEvent(Object source, DocumentId documentId, String message) {
    super(source, documentId, message);
  }
}
