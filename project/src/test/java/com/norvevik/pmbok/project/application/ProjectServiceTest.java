/*
 * Integration tests for the project command and query services in the full application context.
 * Each test signs in as a fresh random tenant and signs out afterwards. The tests check title
 * search with paging and tenant isolation, adding and removing stakeholders, version numbering and
 * validation, moving the main flag, and deleting versions and whole projects.
 */
package com.norvevik.pmbok.project.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.project.domain.model.Project;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.model.stakeholder.Stakeholder;
import com.norvevik.pmbok.project.domain.model.stakeholder.StakeholderClassification;
import com.norvevik.pmbok.project.domain.model.stakeholder.StakeholderRole;
import com.norvevik.pmbok.project.domain.model.stakeholder.StakeholderType;
import com.norvevik.pmbok.project.domain.service.IncorrectProjectVersionException;
import com.norvevik.pmbok.project.domain.service.ProjectNotFoundException;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;
import com.norvevik.pmbok.server.PmbokApplication;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class ProjectServiceTest {

    @Autowired
    private ProjectCommandService commands;

    @Autowired
    private ProjectQueryService queries;

    @Autowired
    private IdentityTracker identityTracker;

    /**
     * A new random tenant for each test keeps search counts, such as the 2 below, free of projects
     * left by other tests.
     */
    @BeforeEach
    void signIn() {
        identityTracker.signIn(new TenantId(UUID.randomUUID().toString()));
    }

    @AfterEach
    void signOut() {
        // Signing in with null clears the identity, after which tenant lookups throw
        // NotAuthenticatedException.
        identityTracker.signIn(null);
    }

    /**
     * Returns the titles on the first page of at most 10 projects for the current tenant.
     */
    private List<String> titles(String searchBy) throws Exception {
        return queries.findBy(PageRequest.of(0, 10), searchBy).map(Project::getTitle).getContent();
    }

    @Test
    void pagesTheTenantsProjectsByTitle() throws Exception {
        commands.createProject("Alpha Bridge");
        commands.createProject("Beta Tunnel");
        // The search is a case-insensitive substring match, so "bridge" finds only "Alpha Bridge".
        assertEquals(List.of("Alpha Bridge"), titles("bridge"));
        // Whitespace trims to an empty search, so both projects come back, just as they do for
        // null.
        assertEquals(2, titles("  ").size());
        assertEquals(2, titles(null).size());

        // A second sign-in switches to a fresh tenant that owns no projects.
        signIn();
        assertTrue(titles(null).isEmpty());
        identityTracker.signIn(null);
        // With no identity signed in, the query service cannot resolve a tenant.
        assertThrows(NotAuthenticatedException.class, () -> titles(null));
    }

    @Test
    void addsAndRemovesStakeholders() throws Exception {
        ProjectId projectId = commands.createProject("P").getProjectId();
        Stakeholder sponsor = new Stakeholder("Ann", StakeholderType.INTERNAL, StakeholderRole.SPONSOR, StakeholderClassification.SUPPORTER);
        // Each stakeholder gets its id at construction, so removing it with the same sponsor
        // object still matches after the save.
        commands.addStakeholder(projectId, sponsor);
        commands.addStakeholder(projectId, new Stakeholder("Bob", StakeholderType.EXTERNAL, StakeholderRole.CUSTOMER, StakeholderClassification.NEUTRAL));
        commands.removeStakeholder(projectId, sponsor);
        List<Stakeholder> stakeholders = queries.findBy(projectId).getStakeholders();
        // Reading the stakeholders after the query call has returned relies on the eager fetch;
        // only Bob remains.
        assertEquals(List.of("Bob"), stakeholders.stream().map(Stakeholder::getName).collect(Collectors.toList()));
    }

    @Test
    void createsNumberedVersions() throws Exception {
        ProjectId projectId = commands.createProject("P").getProjectId();
        // There are no versions yet, so the first one gets number 1; with previous set to 1 or
        // null, the next two get 2 and 3.
        ProjectVersion first = commands.createVersion(projectId, "first", null, null);
        commands.createVersion(projectId, "second", 1, false);
        commands.createVersion(projectId, "third", null, null);
        // Version 7 does not exist, so naming it as previous is rejected; an unknown project fails
        // earlier, with ProjectNotFoundException.
        assertThrows(IncorrectProjectVersionException.class, () -> commands.createVersion(projectId, "x", 7, null));
        assertThrows(ProjectNotFoundException.class, () -> commands.createVersion(new ProjectId("none"), "x", null, null));

        List<ProjectVersion> versions = queries.findAllVersionsBy(projectId);
        // Versions come back in ascending number order.
        assertEquals(List.of(1, 2, 3), versions.stream().map(ProjectVersion::getNumber).collect(Collectors.toList()));
        assertEquals("first", queries.findVersionBy(first.getProjectVersionId()).getChangeSummary());
        assertThrows(ProjectVersionNotFoundException.class, () -> queries.findVersionBy(new ProjectVersionId("none")));
    }

    @Test
    void setsOneVersionAsMain() throws Exception {
        ProjectId projectId = commands.createProject("P").getProjectId();
        // The first version is created as main; the second, with main null, is not main until
        // setVersionAsMain moves the flag to it.
        commands.createVersion(projectId, "first", null, true);
        ProjectVersion second = commands.createVersion(projectId, "second", null, null);
        commands.setVersionAsMain(second.getProjectVersionId());
        List<Boolean> main = queries.findAllVersionsBy(projectId).stream().map(ProjectVersion::isMain).collect(Collectors.toList());
        assertEquals(List.of(false, true), main);
    }

    @Test
    void deletesVersionsAndProjects() throws Exception {
        ProjectId projectId = commands.createProject("P").getProjectId();
        ProjectVersion first = commands.createVersion(projectId, "first", null, null);
        ProjectVersion second = commands.createVersion(projectId, "second", null, null);
        // Deleting version 1 leaves only version 2; the remaining numbers are not renumbered.
        commands.deleteVersion(first.getProjectVersionId());
        assertEquals(List.of(2), queries.findAllVersionsBy(projectId).stream().map(ProjectVersion::getNumber).collect(Collectors.toList()));

        // Deleting the project must also remove its remaining version, so the version lookup fails
        // and the version list is empty.
        commands.deleteProject(projectId);
        assertThrows(ProjectNotFoundException.class, () -> queries.findBy(projectId));
        assertThrows(ProjectVersionNotFoundException.class, () -> queries.findVersionBy(second.getProjectVersionId()));
        assertFalse(queries.findAllVersionsBy(projectId).iterator().hasNext());
    }
}
