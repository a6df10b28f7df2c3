/*
 * Signals that no document matches a DocumentId; it extends the shared EntityNotFoundException and
 * puts the id into its message.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.pmbok.common.domain.EntityNotFoundException;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;

public class DocumentNotFoundException extends EntityNotFoundException {
    public DocumentNotFoundException(DocumentId documentId) {
        super("document not found by " + documentId);
    }
}
