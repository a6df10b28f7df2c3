package com.norvevik.pmbok.document.domain.model.document.event;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;

import org.springframework.context.ApplicationEvent;

/**
 * Base of the document events: the document and what the change says of itself.
 */
public abstract class DocumentEvent extends ApplicationEvent {

  private final DocumentId documentId;

  private final String message;

  protected DocumentEvent(Object source, DocumentId documentId, String message) {
    super(source);
    this.documentId = documentId;
    this.message = message;
  }

  public DocumentId getDocumentId() {
    return documentId;
  }

  public String getMessage() {
    return message;
  }
}
