/*
 * Declares the domain-level write operations on projects and versions, with the tenant passed in
 * explicitly rather than read from the current identity. deleteAllVersions is separate from
 * deleteProject. The ProjectDeletingEvent listener calls it inside an already open transaction, so
 * a project's versions are removed as part of the project's deletion.
 */
package com.norvevik.pmbok.project.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;

public interface ProjectDomainService {
    Project createProject(TenantId tenantId, String projectTitle);
    ProjectVersion createVersion(TenantId tenantId, ProjectId projectId, String changeSummary, Integer previous, Boolean main) throws ProjectNotFoundException, IncorrectProjectVersionException;
    ProjectVersion setVersionAsMain(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException;
    void deleteProject(ProjectId projectId) throws ProjectNotFoundException;
    void deleteAllVersions(ProjectId projectId) throws ProjectNotFoundException;
    void deleteVersion(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException;
}
