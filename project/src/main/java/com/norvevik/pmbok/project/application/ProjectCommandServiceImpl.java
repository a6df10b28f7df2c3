/*
 * Application-level commands on projects, their stakeholders and their versions. Project and
 * version changes go to ProjectDomainService, whose events are published inside the transaction
 * opened here. Stakeholder changes work directly on the project's stakeholder list, which the
 * entity cascades to the database. Creating a project or a version needs a signed-in identity,
 * because the tenant is read from IdentityTracker.
 */
package com.norvevik.pmbok.project.application;

import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.model.event.StakeholderAddedEvent;
import com.norvevik.pmbok.project.domain.model.stakeholder.Stakeholder;
import com.norvevik.pmbok.project.domain.model.stakeholder.StakeholderRepository;
import com.norvevik.pmbok.project.domain.service.IncorrectProjectVersionException;
import com.norvevik.pmbok.project.domain.service.ProjectDomainQueryService;
import com.norvevik.pmbok.project.domain.service.ProjectDomainService;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Thin facade where each call opens or joins a transaction and delegates to the domain services;
 * the tenant comes from the current identity.
 */
@Service
public class ProjectCommandServiceImpl implements ProjectCommandService {

    @Autowired
    private ProjectDomainService projectDomainService;

    @Autowired
    private ProjectDomainQueryService projectDomainQueryService;

    @Autowired
    private StakeholderRepository stakeholderRepository;

    @Autowired
    private IdentityTracker identityTracker;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Override
    @Transactional
    public Project createProject(String projectTitle) throws NotAuthenticatedException {
        // currentTenant throws NotAuthenticatedException when nobody is signed in, so no project
        // is created in that case.
        return projectDomainService.createProject(identityTracker.currentTenant(), projectTitle);
    }

    @Override
    @Transactional
    public Project addStakeholder(ProjectId projectId, Stakeholder stakeholder) throws ProjectNotFoundException {
        Project project = projectDomainQueryService.findBy(projectId);
        // The stakeholder is saved first and the returned instance goes into the list; the project
        // is managed, so the new link is written at commit.
        project.getStakeholders().add(stakeholderRepository.save(stakeholder));
        // The event carries the stakeholder as passed in and is published before the transaction
        // commits.
        publisher.publishEvent(new StakeholderAddedEvent(this, stakeholder));
        return project;
    }

    @Override
    @Transactional
    public Project removeStakeholder(ProjectId projectId, Stakeholder stakeholder) throws ProjectNotFoundException {
        // Stakeholders are matched by id below, so the caller may pass a detached copy; an id that
        // is not in the list changes nothing and raises no error.
        Project project = projectDomainQueryService.findBy(projectId);
        // orphan removal deletes the stakeholder
        project.getStakeholders().removeIf(s -> s.getId().equals(stakeholder.getId()));
        return project;
    }

    @Override
    @Transactional
    public ProjectVersion createVersion(ProjectId projectId, String changeSummary, Integer previous, Boolean main) throws ProjectNotFoundException, IncorrectProjectVersionException, NotAuthenticatedException {
        return projectDomainService.createVersion(identityTracker.currentTenant(), projectId, changeSummary, previous, main);
    }

    @Override
    @Transactional
    public ProjectVersion setVersionAsMain(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException {
        // The domain service only flips main flags on loaded versions; this transaction is what
        // writes those changes.
        return projectDomainService.setVersionAsMain(projectVersionId);
    }

    @Override
    @Transactional
    public void deleteProject(ProjectId projectId) throws ProjectNotFoundException {
        // The domain service publishes its deleting event and deletes inside this transaction, so
        // the listeners' work and the delete commit together.
        projectDomainService.deleteProject(projectId);
    }

    @Override
    @Transactional
    public void deleteVersion(ProjectVersionId projectVersionId) throws ProjectVersionNotFoundException {
        projectDomainService.deleteVersion(projectVersionId);
    }
}
