/*
 * JPA entity for a numbered version of a project, with a change summary and a main flag. The
 * number is whatever the creator passes in, and a new version is not main until setMain is called.
 */
package com.norvevik.pmbok.project.domain.model;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ProjectVersion {

    @Id
    private String id;

    /**
     * Every version must reference a project; the version repository queries by this project's id.
     */
    @ManyToOne(optional = false)
    private Project project;

    private Integer number;

    private String changeSummary;

    private boolean main;

    /**
     * No-argument constructor for JPA.
     */
    ProjectVersion() {
    }

    public ProjectVersion(Project project, Integer number, String changeSummary) {
        this.id = UUID.randomUUID().toString();
        this.project = project;
        this.number = number;
        this.changeSummary = changeSummary;
    }

    public ProjectVersionId getProjectVersionId() {
        return new ProjectVersionId(id);
    }

    public Project getProject() {
        return project;
    }

    public Integer getNumber() {
        return number;
    }

    public String getChangeSummary() {
        return changeSummary;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }
}
