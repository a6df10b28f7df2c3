/*
 * Declares the write operations on projects: creating and deleting projects and versions, changing
 * stakeholders, and marking a version as main. Only createProject and createVersion declare
 * NotAuthenticatedException, so only those two depend on a current caller. Every other call takes
 * an explicit identifier and reports a missing project or version through a checked exception.
 */
package com.norvevik.pmbok.project.application;

import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.model.stakeholder.Stakeholder;
import com.norvevik.pmbok.project.domain.service.IncorrectProjectVersionException;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;

public interface ProjectCommandService {
    Project createProject(String projectTitle) throws NotAuthenticatedException;
    /**
     * Returns the Project after the change rather than nothing, so the caller does not need a
     * separate lookup.
     */
    Project addStakeholder(ProjectId projectId, Stakeholder stakeholder ) throws ProjectNotFoundException;
    Project removeStakeholder(ProjectId projectId, Stakeholder stakeholder) throws ProjectNotFoundException;
    /**
     * Needs an authenticated caller; a version request the domain rejects surfaces as
     * IncorrectProjectVersionException. The boxed previous and main may be null.
     */
    ProjectVersion createVersion(ProjectId projectId, String changeSummary, Integer previous, Boolean main) throws ProjectNotFoundException, IncorrectProjectVersionException, NotAuthenticatedException;
    /**
     * Takes only the version id, so the owning project is not passed in.
     */
    ProjectVersion setVersionAsMain(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException;
    void deleteProject(ProjectId projectId) throws ProjectNotFoundException;
    void deleteVersion(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException;
}
