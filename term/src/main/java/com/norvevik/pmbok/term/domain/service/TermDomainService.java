/*
 * Domain-level contract for term creation, update, deletion and lookup, shaped like the
 * application service.
 */
package com.norvevik.pmbok.term.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.term.domain.model.term.Term;
import com.norvevik.pmbok.term.domain.model.term.TermId;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TermDomainService {

    Term create(TenantId tenantId, String name, String content);

    Term update(TermId termId, String name, String content) throws TermNotFoundException;

    /**
     * Unlike update and findBy, delete declares no TermNotFoundException.
     */
    void delete(TermId termId);

    Term findBy(TermId termId) throws TermNotFoundException;

    /**
     * The paged lookup is scoped by an explicit tenant id, and a filter string narrows the
     * results.
     */
    Page<Term> findBy(TenantId tenantId, Pageable pageable, String filter);
}
