/*
 * JPA entity for a project owned by one tenant, with a random UUID id, a title and its
 * stakeholders. The tenant id is read only by the repository's tenant query, and stakeholders are
 * changed through the live list that getStakeholders returns.
 */
package com.norvevik.pmbok.project.domain.model;

import com.norvevik.pmbok.project.domain.model.stakeholder.Stakeholder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
public class Project {

    @Id
    private String id;

    private String tenantId;

    private String title;

    /**
     * Cascade with orphan removal makes edits to the list persist, and eager fetch lets callers
     * read stakeholders after the transaction ends.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "project_id")
    private List<Stakeholder> stakeholders = new ArrayList<>();

    /**
     * No-argument constructor for JPA.
     */
    Project() {
    }

    public Project(String tenantId, String title) {
        this.id = UUID.randomUUID().toString();
        this.tenantId = tenantId;
        this.title = title;
    }

    public ProjectId getProjectId() {
        return new ProjectId(id);
    }

    public String getTitle() {
        return title;
    }

    public List<Stakeholder> getStakeholders() {
        return stakeholders;
    }
}
