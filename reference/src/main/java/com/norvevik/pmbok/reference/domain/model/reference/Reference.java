/*
 * Persists a publisher's dated source as a JPA entity owned by one tenant, keyed by a random UUID
 * string chosen at construction. The public constructor sets id and tenant itself and hands the
 * four editable fields to update, so creating and editing share one assignment path. No method
 * here changes id or tenant afterwards.
 */
package com.norvevik.pmbok.reference.domain.model.reference;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A published source a tenant's documents refer to.
 */
@Entity
public class Reference {

    @Id
    private String id;

    private String tenantId;

    private String name;

    /**
     * Allows up to 4000 characters, while the other string columns keep the JPA default length of
     * 255.
     */
    @Column(length = 4000)
    private String description;

    /**
     * Only the calendar date is stored, so any time of day is dropped on persist.
     */
    @Temporal(TemporalType.DATE)
    private Date publicationDate;

    private String publisher;

    /**
     * No-argument constructor for JPA.
     */
    Reference() {
    }

    public Reference(String tenantId, String name, String description, Date publicationDate, String publisher) {
        this.id = UUID.randomUUID().toString();
        this.tenantId = tenantId;
        update(name, description, publicationDate, publisher);
    }

    /**
     * Builds a new ReferenceId from the stored string on every call.
     */
    public ReferenceId getReferenceId() {
        return new ReferenceId(id);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void update(String name, String description, Date publicationDate, String publisher) {
        this.name = name;
        this.description = description;
        this.publicationDate = publicationDate;
        this.publisher = publisher;
    }
}
