/*
 * Project and version commands built on the repositories and ProjectDomainQueryService. The class
 * opens no transaction itself, so entities it changes without saving, such as main flags, are
 * written by the caller's transaction. Both version deletions go through one private helper that
 * announces the deletion before and after it happens. Project deletion announces first and then
 * deletes the project row.
 */
package com.norvevik.pmbok.project.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.model.event.ProjectDeletingEvent;
import com.norvevik.pmbok.project.domain.model.event.ProjectVersionCreatedEvent;
import com.norvevik.pmbok.project.domain.model.event.ProjectVersionDeletedEvent;
import com.norvevik.pmbok.project.domain.model.event.ProjectVersionDeletingEvent;
import com.norvevik.pmbok.project.domain.model.repo.ProjectRepository;
import com.norvevik.pmbok.project.domain.model.repo.ProjectVersionRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Its events are published inside the caller's transaction, which the listeners join.
 */
@Service
public class ProjectDomainServiceImpl implements ProjectDomainService {

    @Autowired
    private ProjectRepository projectRepository;

    @Autowired
    private ProjectVersionRepository projectVersionRepository;

    @Autowired
    private ProjectDomainQueryService queryService;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Override
    public Project createProject(TenantId tenantId, String projectTitle) {
        // The tenant id is stored on the new project, and the tenant-scoped title query later
        // filters on it.
        return projectRepository.save(new Project(tenantId.getId(), projectTitle));
    }

    @Override
    public ProjectVersion createVersion(TenantId tenantId, ProjectId projectId, String changeSummary, Integer previous, Boolean main) throws ProjectNotFoundException, IncorrectProjectVersionException {
        // Loading the project first makes an unknown id fail with ProjectNotFoundException before
        // any version check.
        Project project = queryService.findBy(projectId);
        List<ProjectVersion> versions = queryService.findAllVersionsBy(projectId);
        // null follows the latest version; any other number must be one of the project's versions
        if (previous != null && versions.stream().noneMatch(v -> previous.equals(v.getNumber()))) {
            throw new IncorrectProjectVersionException("project " + projectId + " has no version " + previous);
        }
        // The new number is one past the highest existing number, or 1 when there are none. With
        // versions 1, 2 and 3 it is 4; if 3 were deleted, the next number would be 3 again.
        int number = versions.stream().mapToInt(ProjectVersion::getNumber).max().orElse(0) + 1;
        ProjectVersion version = projectVersionRepository.save(new ProjectVersion(project, number, changeSummary));
        // Only an explicit TRUE makes the new version main and clears the flag on every earlier
        // version; null or false leaves the existing flags as they are.
        if (Boolean.TRUE.equals(main)) {
            versions.forEach(v -> v.setMain(false));
            version.setMain(true);
        }
        publisher.publishEvent(new ProjectVersionCreatedEvent(this, version.getProjectVersionId()));
        return version;
    }

    @Override
    public ProjectVersion setVersionAsMain(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException {
        ProjectVersion version = queryService.findVersionBy(projectVersionId);
        // The identity check works because, within one persistence context, the same row loads as
        // the same object, so exactly the chosen version ends up main.
        queryService.findAllVersionsBy(version.getProject().getProjectId()).forEach(v -> v.setMain(v == version));
        return version;
    }

    @Override
    public void deleteProject(ProjectId projectId) throws ProjectNotFoundException {
        Project project = queryService.findBy(projectId);
        // Published before the delete, so listeners act while the project still exists.
        publisher.publishEvent(new ProjectDeletingEvent(this, projectId));
        projectRepository.delete(project);
    }

    @Override
    public void deleteAllVersions(ProjectId projectId) throws ProjectNotFoundException {
        // The lookup makes an unknown project fail with ProjectNotFoundException instead of
        // deleting nothing.
        queryService.findBy(projectId);
        for (ProjectVersion version : queryService.findAllVersionsBy(projectId)) {
            delete(version);
        }
    }

    @Override
    public void deleteVersion(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException {
        delete(queryService.findVersionBy(projectVersionId));
    }

    private void delete(ProjectVersion version) {
        // The id is read from the version object, so the after-delete event can still name it once
        // the row is gone.
        publisher.publishEvent(new ProjectVersionDeletingEvent(this, version.getProjectVersionId()));
        projectVersionRepository.delete(version);
        publisher.publishEvent(new ProjectVersionDeletedEvent(this, version.getProjectVersionId()));
    }
}
