/*
 * Checked exception thrown when a document cannot be edited; it keeps the rejected document so a
 * caller can read it back through getDocument.
 */
package com.norvevik.pmbok.document.domain.service.document;

import com.norvevik.pmbok.document.domain.model.document.Document;

public class DocumentNotEditableException extends Exception {
    private final Document document;

    public DocumentNotEditableException(Document document) {
        super("document cannot be edited " + document);
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
