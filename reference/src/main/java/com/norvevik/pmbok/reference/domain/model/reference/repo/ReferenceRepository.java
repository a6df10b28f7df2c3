/*
 * Spring Data repository for Reference entities keyed by String, giving paging and sorting plus
 * JPA Specification queries for filtered searches.
 */
package com.norvevik.pmbok.reference.domain.model.reference.repo;

import com.norvevik.pmbok.reference.domain.model.reference.Reference;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ReferenceRepository extends PagingAndSortingRepository<Reference, String>, JpaSpecificationExecutor<Reference> {

}
