/*
 * Spring application event that carries the id of a project version being deleted. It is a
 * separate type from the deleted event, so listeners can subscribe to either one independently.
 */
package com.norvevik.pmbok.project.domain.model.event;

import com.norvevik.pmbok.project.domain.model.ProjectVersionId;

import org.springframework.context.ApplicationEvent;

public class ProjectVersionDeletingEvent extends ApplicationEvent {
    private final ProjectVersionId projectVersionId;

    public ProjectVersionDeletingEvent(Object source, ProjectVersionId projectVersionId) {
        super(source);
        this.projectVersionId = projectVersionId;
    }

    public ProjectVersionId getProjectVersionId() {
        return this.projectVersionId;
    }
}
