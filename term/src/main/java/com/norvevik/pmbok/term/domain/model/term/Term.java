/*
 * Stores a tenant's named term with up to 4000 characters of content as a JPA entity. The id is a
 * random UUID string fixed at construction, and only name and content change through update.
 */
package com.norvevik.pmbok.term.domain.model.term;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A glossary term of a tenant.
 */
@Entity
public class Term {

    @Id
    private String id;

    private String tenantId;

    private String name;

    @Column(length = 4000)
    private String content;

    /**
     * No-argument constructor for JPA.
     */
    Term() {
    }

    public Term(String tenantId, String name, String content) {
        this.id = UUID.randomUUID().toString();
        this.tenantId = tenantId;
        this.name = name;
        this.content = content;
    }

    /**
     * Builds a new TermId from the stored string on every call.
     */
    public TermId getTermId() {
        return new TermId(id);
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void update(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
