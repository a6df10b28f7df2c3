package com.norvevik.pmbok.project.domain.service;

import com.norvevik.pmbok.common.domain.EntityNotFoundException;
import com.norvevik.pmbok.project.domain.model.EntityId;

/**
 * Takes the version's id, or the project's where its main version is missing.
 */
public class ProjectVersionNotFoundException extends EntityNotFoundException {

    public ProjectVersionNotFoundException(EntityId id) {
        super("project version not found by " + id);
    }
}
