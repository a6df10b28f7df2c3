/*
 * Spring listener that deletes the documents of a project version through the document service
 * when that version's deleting event arrives, within the caller's transaction.
 */
package com.norvevik.pmbok.document.domain.service.document.listen;

import com.norvevik.pmbok.document.domain.service.document.DocumentDomainService;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.project.domain.model.event.ProjectVersionDeletingEvent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ProjectVersionDeletingEvent4DocumentListener implements ApplicationListener<ProjectVersionDeletingEvent> {

    @Autowired
    private DocumentDomainService service;

    /**
     * Requires an active transaction, so the document removal joins the version deletion instead
     * of committing separately.
     */
    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void onApplicationEvent(ProjectVersionDeletingEvent event) {
        try {
            service.deleteBy(event.getProjectVersionId());
        } catch (DocumentNotFoundException e) {
            // If deleteBy reports DocumentNotFoundException, it is rethrown unchecked so it
            // reaches the publisher of the event.
            throw new RuntimeException(e);
        }
    }
}
