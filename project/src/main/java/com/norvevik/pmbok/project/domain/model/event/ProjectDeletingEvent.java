package com.norvevik.pmbok.project.domain.model.event;

import com.norvevik.pmbok.project.domain.model.ProjectId;

import org.springframework.context.ApplicationEvent;

/**
 * Published before a project is deleted, so its versions can go first.
 */
public class ProjectDeletingEvent extends ApplicationEvent {
    private final ProjectId projectId;

    public ProjectDeletingEvent(Object source, ProjectId projectId) {
        super(source);
        this.projectId = projectId;
    }

    public ProjectId getProjectId() {
        return this.projectId;
    }
}
