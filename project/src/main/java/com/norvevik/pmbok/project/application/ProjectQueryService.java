/*
 * Declares the read side for projects and their versions: lookup by id, a pageable search, and
 * listing the versions of one project. Only the paged search declares NotAuthenticatedException,
 * because it depends on the current caller rather than on an explicit id.
 */
package com.norvevik.pmbok.project.application;

import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProjectQueryService {
    Project findBy(ProjectId projectId) throws ProjectNotFoundException;
    /**
     * searchBy is passed through unchanged, and results are scoped to the caller's tenant.
     */
    Page<Project> findBy(Pageable pageable, String searchBy) throws NotAuthenticatedException;
    ProjectVersion findVersionBy(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException;
    List<ProjectVersion> findAllVersionsBy(ProjectId projectId) throws ProjectNotFoundException;
}
