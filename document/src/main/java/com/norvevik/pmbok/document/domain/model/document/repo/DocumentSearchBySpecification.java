/*
 * Builds a JPA Criteria filter that finds documents whose status or template name contains a
 * search term, ignoring case.
 */
package com.norvevik.pmbok.document.domain.model.document.repo;

import com.norvevik.pmbok.document.domain.model.document.Document;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class DocumentSearchBySpecification implements Specification<Document> {

  private final String searchBy;

  /**
   * The term is wrapped in % wildcards and lowercased once here, so for example "Draft" becomes
   * "%draft%"; any % or _ in the term still act as LIKE wildcards.
   */
  public DocumentSearchBySpecification(String searchBy) {
    this.searchBy = ("%" + searchBy + "%").toLowerCase();
  }

  @Override
  public Predicate toPredicate(Root<Document> root, CriteriaQuery<?> query, CriteriaBuilder cb) {

    // Status is cast to a string before lowering so the enum can take part in LIKE; the two
    // matches are ORed, so a hit on either field is enough.
    Predicate status = cb.like(cb.lower(root.get("status").as(String.class)), searchBy);
    Predicate name = cb.like(cb.lower(root.get("template").get("name").as(String.class)), searchBy);
    return cb.or(status, name);
  }
}
