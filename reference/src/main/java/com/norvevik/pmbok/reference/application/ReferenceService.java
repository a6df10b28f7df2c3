/*
 * Declares the application-level reference operations: create under a tenant, update, delete,
 * fetch by id, and page through references matching a query string.
 */
package com.norvevik.pmbok.reference.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.service.ReferenceNotFoundException;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReferenceService {

    Reference create(TenantId tenantId, String name, String description, Date publicationDate, String publisher);

    /**
     * Declares ReferenceNotFoundException for an unknown id, while create and delete declare no
     * checked exception.
     */
    Reference update(ReferenceId referenceId, String name, String description, Date publicationDate, String publisher)
            throws ReferenceNotFoundException;

    void delete(ReferenceId referenceId);

    Reference findBy(ReferenceId referenceId) throws ReferenceNotFoundException;

    /**
     * Takes no tenant and declares NotAuthenticatedException, unlike the domain search, so callers
     * must handle that failure.
     */
    Page<Reference> findBy(Pageable pageable, String query) throws NotAuthenticatedException;

}
