/*
 * Typed string identifier for a project version, kept distinct from ProjectId.
 */
package com.norvevik.pmbok.project.domain.model;

public class ProjectVersionId extends EntityId {

    public ProjectVersionId(String id) {
        super(id);
    }
}
