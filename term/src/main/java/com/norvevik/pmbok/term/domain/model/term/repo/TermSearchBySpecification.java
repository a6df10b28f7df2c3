/*
 * Supplies the JPA criteria filter for paged term searches. It is limited to one tenant and to
 * names containing the trimmed filter text, in any letter case.
 */
package com.norvevik.pmbok.term.domain.model.term.repo;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.term.domain.model.term.Term;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;

public class TermSearchBySpecification implements Specification<Term> {

    private final String tenantId;

    private final String searchBy;

    public TermSearchBySpecification(TenantId tenantId, String searchBy) {
        this.tenantId = tenantId.getId();
        // A null or blank term becomes "%%", which matches every name.
        this.searchBy = ("%" + StringUtils.trimToEmpty(searchBy) + "%").toLowerCase();
    }

    @Override
    public Predicate toPredicate(Root<Term> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
        // For example, the filter " WB" becomes "%wb%", which lower("WBS") matches. A term of
        // another tenant never matches.
        return cb.and(cb.equal(root.get("tenantId"), tenantId), cb.like(cb.lower(root.get("name")), searchBy));
    }
}
