/*
 * Typed identifier for a project, wrapping a string id through EntityId.
 */
package com.norvevik.pmbok.project.domain.model;

public class ProjectId extends EntityId {
    public ProjectId(String id) { super(id); }
}
