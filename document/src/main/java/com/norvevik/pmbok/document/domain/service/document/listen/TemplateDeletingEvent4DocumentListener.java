/*
 * Spring listener that vetoes deleting a template while documents still use it. On the
 * template-deleting event it collects the ids of documents found for that template. If there are
 * any, it throws TemplateUsedException listing them, and the exception propagates out of the event
 * publication inside the mandatory transaction.
 */
package com.norvevik.pmbok.document.domain.service.document.listen;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.event.TemplateDeletingEvent;
import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class TemplateDeletingEvent4DocumentListener implements ApplicationListener<TemplateDeletingEvent> {

    @Autowired
    private DocumentDomainService documentDomainService;

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void onApplicationEvent(TemplateDeletingEvent event) {
        // With two documents on the template, the list has two ids and the exception is thrown.
        // With zero documents, the list is empty and the listener returns without effect.
        List<DocumentId> documentIds = getDocumentIds(event.getTemplateId());
        if (!documentIds.isEmpty()) {
            throw new TemplateUsedException(event.getTemplateId(), documentIds);
        }
    }

    /**
     * Maps the documents found for the template to their ids, keeping the order returned by
     * findBy.
     */
    private List<DocumentId> getDocumentIds(TemplateId templateId) {
        try {
            List<Document> documents = documentDomainService.findBy(templateId);
            List<DocumentId> documentIds = new ArrayList<>(documents.size());
            if (!documents.isEmpty()) {
                for (Document document : documents) {
                    documentIds.add(document.getDocumentId());
                }
            }
            return documentIds;
        } catch (TemplateNotFoundException e) {
            // A template the service cannot find becomes an unchecked error, which also propagates
            // out of the listener.
            throw new RuntimeException(e);
        }
    }
}
