/*
 * Spring application event that carries the id of a newly created project version. Listeners
 * receive only the id, not the version object, and must look the version up if they need more.
 */
package com.norvevik.pmbok.project.domain.model.event;

import com.norvevik.pmbok.project.domain.model.ProjectVersionId;

import org.springframework.context.ApplicationEvent;

public class ProjectVersionCreatedEvent extends ApplicationEvent {

    private final ProjectVersionId projectVersionId;

    public ProjectVersionCreatedEvent(Object source, ProjectVersionId projectVersionId) {
        super(source);
        this.projectVersionId = projectVersionId;
    }

    public ProjectVersionId getProjectVersionId() {
        return this.projectVersionId;
    }
}
