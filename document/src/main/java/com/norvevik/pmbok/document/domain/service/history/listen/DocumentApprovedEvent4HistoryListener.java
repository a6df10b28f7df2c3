/*
 * Spring listener that adds a history entry carrying the event's message when a document is
 * approved, joining the transaction that raised the event.
 */
package com.norvevik.pmbok.document.domain.service.history.listen;

import com.norvevik.pmbok.document.domain.model.document.event.DocumentApprovedEvent;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.history.HistoryEntryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class DocumentApprovedEvent4HistoryListener implements ApplicationListener<DocumentApprovedEvent> {

    @Autowired
    private HistoryEntryService service;

    /**
     * MANDATORY means an approval event published outside a transaction throws, rather than
     * logging history apart from the approval.
     */
    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void onApplicationEvent(DocumentApprovedEvent event) {
        try {
            service.addHistoryEntry(event.getDocumentId(), event.getMessage());
        } catch (DocumentNotFoundException e) {
            // The checked not-found error is rethrown unchecked, since listeners cannot declare
            // it, so it reaches the event publisher.
            throw new RuntimeException(e);
        }
    }
}
