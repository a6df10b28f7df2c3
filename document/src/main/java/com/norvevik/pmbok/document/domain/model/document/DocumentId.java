package com.norvevik.pmbok.document.domain.model.document;

import com.norvevik.pmbok.project.domain.model.EntityId;

/**
 * A typed id for a Document.
 */
public class DocumentId extends EntityId {

  public DocumentId(String id) {
    super(id);
  }
}
