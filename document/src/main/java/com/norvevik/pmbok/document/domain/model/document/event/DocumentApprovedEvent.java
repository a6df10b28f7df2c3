package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;

/**
 * Published when a document is approved; the message goes to its history.
 */
public class DocumentApprovedEvent extends DocumentEvent {

  public DocumentApprovedEvent(Object source, DocumentId documentId, String message) {
    super(source, documentId, message);
  }
}
