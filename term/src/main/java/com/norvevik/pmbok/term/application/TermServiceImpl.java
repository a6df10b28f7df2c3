/*
 * Each operation runs in its own Spring transaction and passes straight through to
 * TermDomainService. Because the transaction spans the call, TermDomainServiceImpl.update can edit
 * a loaded entity without saving, and the change is written on commit. Only paged search reads the
 * signed-in tenant from IdentityTracker, while create takes the tenant as an argument.
 */
package com.norvevik.pmbok.term.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.term.domain.model.term.Term;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.service.TermDomainService;
import com.norvevik.pmbok.term.domain.service.TermNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Thin facade over TermDomainService; the paged lookup takes the tenant from the current identity.
 */
@Service
public class TermServiceImpl implements TermService {

    @Autowired
    private TermDomainService service;

    @Autowired
    private IdentityTracker identityTracker;

    @Override
    @Transactional
    public Term create(TenantId tenantId, String name, String content) {
        return service.create(tenantId, name, content);
    }

    @Override
    @Transactional
    public Term update(TermId termId, String name, String content) throws TermNotFoundException {
        // The in-place change made by the domain service is flushed when this method's transaction
        // commits.
        return service.update(termId, name, content);
    }

    @Override
    @Transactional
    public void delete(TermId termId) {
        // The domain service ignores unknown ids, so delete never reports not-found.
        service.delete(termId);
    }

    @Override
    @Transactional
    public Term findBy(TermId termId) throws TermNotFoundException {
        return service.findBy(termId);
    }

    @Override
    @Transactional
    public Page<Term> findBy(Pageable pageable, String filter) throws NotAuthenticatedException {
        // currentTenant throws NotAuthenticatedException when no tenant is signed in on this
        // thread, so paged search requires one.
        return service.findBy(identityTracker.currentTenant(), pageable, filter);
    }
}
