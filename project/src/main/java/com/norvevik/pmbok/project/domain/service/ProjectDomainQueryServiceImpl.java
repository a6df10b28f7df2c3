/*
 * Read-side lookups for projects and versions over the two repositories. Single-entity lookups
 * throw a not-found exception instead of returning null, list lookups return an empty list when
 * nothing matches, and the main-version lookup builds on the ordered version list.
 */
package com.norvevik.pmbok.project.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.model.repo.ProjectRepository;
import com.norvevik.pmbok.project.domain.model.repo.ProjectVersionRepository;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ProjectDomainQueryServiceImpl implements ProjectDomainQueryService {

    @Autowired
    private ProjectRepository projectRepository;

    @Autowired
    private ProjectVersionRepository projectVersionRepository;

    @Override
    public Project findBy(ProjectId projectId) throws ProjectNotFoundException {
        // Throws ProjectNotFoundException naming the id when no row exists.
        return projectRepository.findById(projectId.getId()).orElseThrow(() -> new ProjectNotFoundException(projectId));
    }

    @Override
    public Page<Project> findBy(TenantId tenantId, Pageable pageable, String searchBy) {
        // A null or blank search matches every title.
        return projectRepository.findByTenantIdAndTitleContainingIgnoreCase(tenantId.getId(), StringUtils.trimToEmpty(searchBy), pageable);
    }

    @Override
    public ProjectVersion findVersionBy(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException {
        // A missing version id raises ProjectVersionNotFoundException carrying that id.
        return projectVersionRepository.findById(projectVersionId.getId()).orElseThrow(() -> new ProjectVersionNotFoundException(projectVersionId));
    }

    @Override
    public List<ProjectVersion> findAllVersionsBy(ProjectId projectId) {
        // Results are ordered by number, ascending; an unknown project gives an empty list.
        return projectVersionRepository.findByProjectIdOrderByNumber(projectId.getId());
    }

    @Override
    public ProjectVersion findMainVersionBy(ProjectId projectId) throws ProjectVersionNotFoundException {
        // Takes the first main version in number order. When there is no main version, or no
        // versions at all, the exception names the project id rather than a version id.
        return findAllVersionsBy(projectId).stream().filter(ProjectVersion::isMain).findFirst()
                .orElseThrow(() -> new ProjectVersionNotFoundException(projectId));
    }
}
