/*
 * Contract for a document's history log: appending an entry with a change text, removing a
 * document's entries, and listing them. Each call declares DocumentNotFoundException for an
 * unknown document id.
 */
package com.norvevik.pmbok.document.domain.service.history;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntry;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;

import java.util.List;

public interface HistoryEntryService {
    HistoryEntry addHistoryEntry(DocumentId documentId, String changes) throws DocumentNotFoundException;
    void deleteBy(DocumentId documentId) throws DocumentNotFoundException;
    List<HistoryEntry> findBy(DocumentId documentId) throws DocumentNotFoundException;
}
