/*
 * Spring Data repository for terms keyed by a String id, offering paging, sorting and JPA
 * Specification queries.
 */
package com.norvevik.pmbok.term.domain.model.term.repo;

import com.norvevik.pmbok.term.domain.model.term.Term;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface TermRepository extends PagingAndSortingRepository<Term, String>, JpaSpecificationExecutor<Term> {
}
