/*
 * Declares the domain-level reference operations, mirroring ReferenceService except that paged
 * search takes an explicit TenantId.
 */
package com.norvevik.pmbok.reference.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReferenceDomainService {

    Reference create(TenantId tenantId, String name, String description, Date publicationDate, String publisher);

    /**
     * Declares ReferenceNotFoundException for when no reference has the given id.
     */
    Reference update(ReferenceId referenceId, String name, String description, Date publicationDate, String publisher)
            throws ReferenceNotFoundException;

    void delete(ReferenceId referenceId);

    Reference findBy(ReferenceId referenceId) throws ReferenceNotFoundException;

    /**
     * Takes the tenant as an argument and declares no NotAuthenticatedException, unlike
     * ReferenceService.findBy(Pageable, String).
     */
    Page<Reference> findBy(TenantId tenantId, Pageable pageable, String query);

}
