/*
 * Spring application event that names a deleted project version by id only. It holds no other
 * version data for its listeners.
 */
package com.norvevik.pmbok.project.domain.model.event;

import com.norvevik.pmbok.project.domain.model.ProjectVersionId;

import org.springframework.context.ApplicationEvent;

public class ProjectVersionDeletedEvent extends ApplicationEvent {
    private final ProjectVersionId projectVersionId;

    public ProjectVersionDeletedEvent(Object source, ProjectVersionId projectVersionId) {
        super(source);
        this.projectVersionId = projectVersionId;
    }

    public ProjectVersionId getProjectVersionId() {
        return this.projectVersionId;
    }
}
