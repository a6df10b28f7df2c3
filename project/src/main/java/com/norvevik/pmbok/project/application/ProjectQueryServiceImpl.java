/*
 * Implements the project read operations by delegating each call to the domain query service
 * inside a Spring transaction. The only added work is in the paged search. It resolves the tenant
 * from the identity tracker before querying, so the tenant comes from the current identity rather
 * than from the caller's arguments. Both collaborators are field-injected, and each method is a
 * single delegate call.
 */
package com.norvevik.pmbok.project.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectDomainQueryService;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProjectQueryServiceImpl implements ProjectQueryService {

    @Autowired
    private ProjectDomainQueryService projectDomainQueryService;

    @Autowired
    private IdentityTracker identityTracker;

    /**
     * The not-found check is left to the domain service, which declares ProjectNotFoundException
     * for an unknown id.
     */
    @Override
    @Transactional
    public Project findBy(ProjectId projectId) throws ProjectNotFoundException {
        return projectDomainQueryService.findBy(projectId);
    }

    @Override
    @Transactional
    public Page<Project> findBy(Pageable pageable, String searchBy) throws NotAuthenticatedException {

        // currentTenant declares NotAuthenticatedException, which propagates unchanged to the
        // caller of this method.
        TenantId tenantId = identityTracker.currentTenant();
        return projectDomainQueryService.findBy(tenantId, pageable, searchBy);
    }

    @Override
    @Transactional
    public ProjectVersion findVersionBy(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException {

        return projectDomainQueryService.findVersionBy(projectVersionId);
    }

    @Override
    @Transactional
    public List<ProjectVersion> findAllVersionsBy(ProjectId projectId) throws ProjectNotFoundException {

        // The domain call declares no checked exception, so the ProjectNotFoundException in this
        // signature is never thrown from this line.
        return projectDomainQueryService.findAllVersionsBy(projectId);
    }


}
