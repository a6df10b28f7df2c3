/*
 * Spring Data repository for templates keyed by a String id, with paging, sorting and Criteria
 * specification queries plus two tenant-scoped JPQL lookups.
 */
package com.norvevik.pmbok.document.domain.model.template.repo;

import com.norvevik.pmbok.document.domain.model.template.Template;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface TemplateRepository extends PagingAndSortingRepository<Template, String>, JpaSpecificationExecutor<Template> {

  @Query("select t from Template t where t.tenantId = ?1")
  List<Template> findByTenantId(String tenantId);

  /**
   * Returns a single template, or null when no template matches both tenant and name.
   */
  @Query("select t from Template t where t.tenantId = ?1 and t.name = ?2")
  Template findByTenantIdByName(String tenantId, String name);
}
