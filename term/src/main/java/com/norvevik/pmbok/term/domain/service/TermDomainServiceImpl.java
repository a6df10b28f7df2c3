/*
 * Carries out term persistence against TermRepository. Create saves a new entity, and lookups by
 * id throw TermNotFoundException when the row is absent. Paged search applies
 * TermSearchBySpecification for one tenant.
 */
package com.norvevik.pmbok.term.domain.service;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.term.domain.model.term.Term;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.model.term.repo.TermRepository;
import com.norvevik.pmbok.term.domain.model.term.repo.TermSearchBySpecification;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class TermDomainServiceImpl implements TermDomainService {

    @Autowired
    private TermRepository termRepository;

    @Override
    public Term create(TenantId tenantId, String name, String content) {
        return termRepository.save(new Term(tenantId.getId(), name, content));
    }

    @Override
    public Term update(TermId termId, String name, String content) throws TermNotFoundException {
        // The entity is edited without a save. Dirty checking writes it when the caller's
        // transaction commits, as the @Transactional methods of TermServiceImpl provide.
        Term term = findBy(termId);
        term.update(name, content);
        return term;
    }

    @Override
    public void delete(TermId termId) {
        // A missing id is skipped without error.
        termRepository.findById(termId.getId()).ifPresent(termRepository::delete);
    }

    @Override
    public Term findBy(TermId termId) throws TermNotFoundException {
        return termRepository.findById(termId.getId()).orElseThrow(() -> new TermNotFoundException(termId));
    }

    @Override
    public Page<Term> findBy(TenantId tenantId, Pageable pageable, String filter) {
        return termRepository.findAll(new TermSearchBySpecification(tenantId, filter), pageable);
    }
}
