package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;

/**
 * Published when a document is published; the message goes to its history.
 */
public class DocumentPublishedEvent extends DocumentEvent {

  public DocumentPublishedEvent(Object source, DocumentId documentId, String message) {
    super(source, documentId, message);
  }
}
