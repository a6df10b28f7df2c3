/*
 * When a ProjectDeletingEvent is published, deletes every version of that project through the
 * domain service. Propagation.MANDATORY makes Spring throw if no transaction is active, so the
 * event must be published inside a transaction, and the version deletes then join that
 * transaction.
 */
package com.norvevik.pmbok.project.domain.service.listen;

import com.norvevik.pmbok.project.domain.model.event.ProjectDeletingEvent;
import com.norvevik.pmbok.project.domain.service.ProjectDomainService;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ProjectDeletingEvent4ProjectVersionListener implements ApplicationListener<ProjectDeletingEvent> {

    @Autowired
    private ProjectDomainService service;

    @Transactional(propagation = Propagation.MANDATORY)
    @Override
    public void onApplicationEvent(ProjectDeletingEvent projectDeletingEvent) {
        try {
            service.deleteAllVersions(projectDeletingEvent.getProjectId());
        } catch (ProjectNotFoundException e) {
            // Wraps the checked exception in an unchecked one so it can leave onApplicationEvent,
            // which rolls back the surrounding transaction.
            throw new RuntimeException(e);
        }
    }
}
