package com.norvevik.pmbok.document.domain.model.document;

/**
 * A document's revision number, raised on every change, with the status it left the document in.
 */
public class DocumentRevision {

  private final int revision;

  private final Status status;

  public DocumentRevision(int revision, Status status) {
    this.revision = revision;
    this.status = status;
  }

  public int getRevision() {
    return revision;
  }

  public Status getStatus() {
    return status;
  }
}
