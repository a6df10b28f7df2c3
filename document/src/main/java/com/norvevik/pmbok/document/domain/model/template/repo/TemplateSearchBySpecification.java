/*
 * Criteria filter that matches templates whose name contains the search term, ignoring case.
 */
package com.norvevik.pmbok.document.domain.model.template.repo;

import com.norvevik.pmbok.document.domain.model.template.Template;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class TemplateSearchBySpecification implements Specification<Template> {

  private final String searchBy;

  /**
   * Wrapped in % and lowercased once, so "Plan" becomes "%plan%" and is compared against the
   * lowered name; a null term becomes "%null%".
   */
  public TemplateSearchBySpecification(String searchBy) {
    this.searchBy = ("%" + searchBy + "%").toLowerCase();
  }

  @Override
  public Predicate toPredicate(Root<Template> root, CriteriaQuery<?> query, CriteriaBuilder cb) {

    return cb.like(cb.lower(root.get("name").as(String.class)), searchBy);
  }
}
