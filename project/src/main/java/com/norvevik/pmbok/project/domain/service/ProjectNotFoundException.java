/*
 * Not-found error for a project id; for the id none the message reads "project not found by
 * ProjectId(none)".
 */
package com.norvevik.pmbok.project.domain.service;

import com.norvevik.pmbok.common.domain.EntityNotFoundException;
import com.norvevik.pmbok.project.domain.model.ProjectId;

public class ProjectNotFoundException extends EntityNotFoundException {

    public ProjectNotFoundException(ProjectId projectId) {
        super("project not found by " + projectId);
    }
}
