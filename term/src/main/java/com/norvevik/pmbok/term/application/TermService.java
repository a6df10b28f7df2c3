/*
 * Application-level contract for creating, changing, removing and looking up terms, either one at
 * a time by id or as a filtered page.
 */
package com.norvevik.pmbok.term.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.pmbok.term.domain.model.term.Term;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.service.TermNotFoundException;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TermService {

    Term create(TenantId tenantId, String name, String content);

    Term update(TermId termId, String name, String content) throws TermNotFoundException;

    void delete(TermId termId);

    Term findBy(TermId termId) throws TermNotFoundException;

    /**
     * Unlike the domain service's paged lookup, this one takes no tenant id and may throw
     * NotAuthenticatedException instead.
     */
    Page<Term> findBy(Pageable pageable, String filter) throws NotAuthenticatedException;

}
