/*
 * Spring listener that clears a document's history entries when a document-deleting event arrives,
 * within the same transaction as the deletion.
 */
package com.norvevik.pmbok.document.domain.service.history.listen;

import com.norvevik.pmbok.document.domain.model.document.event.DocumentDeletingEvent;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.history.HistoryEntryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class DocumentDeletingEvent4HistoryListener implements ApplicationListener<DocumentDeletingEvent> {

    @Autowired
    private HistoryEntryService service;

    /**
     * Running only inside an existing transaction keeps the history removal and the document
     * deletion in one unit of work.
     */
    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void onApplicationEvent(DocumentDeletingEvent event) {
        try {
            service.deleteBy(event.getDocumentId());
        } catch (DocumentNotFoundException e) {
            // A missing document surfaces as an unchecked error, because onApplicationEvent cannot
            // declare checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
