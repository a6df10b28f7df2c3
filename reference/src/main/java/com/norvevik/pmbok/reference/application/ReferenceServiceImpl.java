/*
 * Transactional application service for references that hands every call to
 * ReferenceDomainService. Create takes the tenant from its caller, while the paged search reads it
 * from IdentityTracker. Of these methods, only the search declares NotAuthenticatedException.
 */
package com.norvevik.pmbok.reference.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.service.ReferenceDomainService;
import com.norvevik.pmbok.reference.domain.service.ReferenceNotFoundException;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Thin facade over ReferenceDomainService; the paged lookup takes the tenant from the current
 * identity.
 */
@Service
public class ReferenceServiceImpl implements ReferenceService {

    @Autowired
    private ReferenceDomainService service;

    @Autowired
    private IdentityTracker identityTracker;

    @Override
    @Transactional
    public Reference create(TenantId tenantId, String name, String description, Date publicationDate, String publisher) {
        // The tenant comes from the caller's argument, not from the current identity.
        return service.create(tenantId, name, description, publicationDate, publisher);
    }

    @Override
    @Transactional
    public Reference update(ReferenceId referenceId, String name, String description, Date publicationDate, String publisher) throws ReferenceNotFoundException {
        // An unknown id raises ReferenceNotFoundException from the domain service.
        return service.update(referenceId, name, description, publicationDate, publisher);
    }

    @Override
    @Transactional
    public void delete(ReferenceId referenceId) {
        // Declares no not-found exception, unlike update and findBy.
        service.delete(referenceId);
    }

    @Override
    @Transactional
    public Reference findBy(ReferenceId referenceId) throws ReferenceNotFoundException {
        // Runs in a transaction like the other methods, so the read joins any transaction the
        // caller already has.
        return service.findBy(referenceId);
    }

    @Override
    @Transactional
    public Page<Reference> findBy(Pageable pageable, String query) throws NotAuthenticatedException {
        // currentTenant throws NotAuthenticatedException when no identity is signed in, before any
        // search runs.
        return service.findBy(identityTracker.currentTenant(), pageable, query);
    }
}
