/*
 * Carries out create, update, delete and lookups of references against ReferenceRepository. Paged
 * search is limited to one tenant through ReferenceSearchBySpecification. Update reads the entity
 * through findBy and edits it in place, so not-found is reported the same way by both.
 */
package com.norvevik.pmbok.reference.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.model.reference.repo.ReferenceRepository;
import com.norvevik.pmbok.reference.domain.model.reference.repo.ReferenceSearchBySpecification;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ReferenceDomainServiceImpl implements ReferenceDomainService {

    @Autowired
    private ReferenceRepository referenceRepository;

    @Override
    public Reference create(TenantId tenantId, String name, String description, Date publicationDate, String publisher) {
        return referenceRepository.save(new Reference(tenantId.getId(), name, description, publicationDate, publisher));
    }

    @Override
    public Reference update(ReferenceId referenceId, String name, String description, Date publicationDate, String publisher) throws ReferenceNotFoundException {
        // Fails with ReferenceNotFoundException before anything is changed.
        Reference reference = findBy(referenceId);
        reference.update(name, description, publicationDate, publisher);
        // Not saved here; JPA writes the change only if the entity is still managed when a
        // surrounding transaction commits.
        return reference;
    }

    @Override
    public void delete(ReferenceId referenceId) {
        // An unknown id does nothing and throws nothing, unlike findBy and update.
        referenceRepository.findById(referenceId.getId()).ifPresent(referenceRepository::delete);
    }

    @Override
    public Reference findBy(ReferenceId referenceId) throws ReferenceNotFoundException {
        // The exception carries the requested id.
        return referenceRepository.findById(referenceId.getId()).orElseThrow(() -> new ReferenceNotFoundException(referenceId));
    }

    @Override
    public Page<Reference> findBy(TenantId tenantId, Pageable pageable, String query) {
        // A null or blank query lists every reference of the tenant, a page at a time.
        return referenceRepository.findAll(new ReferenceSearchBySpecification(tenantId, query), pageable);
    }
}
