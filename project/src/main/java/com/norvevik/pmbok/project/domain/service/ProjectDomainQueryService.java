/*
 * Declares domain-level reads of projects and versions. Unlike the application layer, the paged
 * search here takes the TenantId explicitly. Lookups by a single id throw checked not-found
 * exceptions, while findAllVersionsBy and the paged search declare none.
 */
package com.norvevik.pmbok.project.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProjectDomainQueryService {
    Project findBy(ProjectId projectId) throws ProjectNotFoundException;
    Page<Project> findBy(TenantId tenantId, Pageable pageable, String searchBy);
    ProjectVersion findVersionBy(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException;
    List<ProjectVersion> findAllVersionsBy(ProjectId projectId);
    /**
     * Returns the version marked as main for a project, and throws when no such version is found.
     */
    ProjectVersion findMainVersionBy(ProjectId projectId) throws ProjectVersionNotFoundException;

}
