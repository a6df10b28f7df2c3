/*
 * JPA entity for a project stakeholder, with a name and three enum attributes. The UUID id is set
 * at construction, before any save, so a caller's unsaved or detached copy can be matched by id.
 */
package com.norvevik.pmbok.project.domain.model.stakeholder;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

@Entity
public class Stakeholder {

    @Id
    private String id;

    private String name;

    /**
     * All three enums are stored by constant name, so renaming a constant breaks saved rows.
     */
    @Enumerated(EnumType.STRING)
    private StakeholderType type;

    @Enumerated(EnumType.STRING)
    private StakeholderRole role;

    @Enumerated(EnumType.STRING)
    private StakeholderClassification classification;

    /**
     * No-argument constructor for JPA.
     */
    Stakeholder() {
    }

    public Stakeholder(String name, StakeholderType type, StakeholderRole role, StakeholderClassification classification) {
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.type = type;
        this.role = role;
        this.classification = classification;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
