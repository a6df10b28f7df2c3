/*
 * Spring listener that removes a document's persisted section contents when a document-deleting
 * event arrives. It runs only inside an already active transaction, so the content removal commits
 * or rolls back together with the work that published the event.
 */
package com.norvevik.pmbok.document.domain.service.document.listen;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.event.DocumentDeletingEvent;
import com.norvevik.pmbok.document.domain.model.document.section.PersistedSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.repo.PersistedSectionContentRepository;
import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class DocumentDeletingEvent4SectionListener implements ApplicationListener<DocumentDeletingEvent> {

    @Autowired
    private PersistedSectionContentRepository<PersistedSectionContent> repository;

    @Autowired
    private DocumentDomainService documentDomainService;

    /**
     * With MANDATORY, Spring throws if no transaction is active, so publishing this event outside
     * a transaction fails instead of deleting contents on their own.
     */
    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void onApplicationEvent(DocumentDeletingEvent event) {
        try {
            // The repository deletes by Document rather than by id, so the entity is loaded first;
            // the document must therefore still be findable when the event arrives.
            final Document document = documentDomainService.findBy(event.getDocumentId());
            repository.deleteBy(document);
        } catch (DocumentNotFoundException e) {
            // onApplicationEvent cannot declare checked exceptions, so a missing document is
            // rethrown unchecked and propagates to the code that published the event.
            throw new RuntimeException(e);
        }
    }
}
