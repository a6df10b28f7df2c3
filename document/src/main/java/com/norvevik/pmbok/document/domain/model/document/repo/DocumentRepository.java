/*
 * Spring Data repository for Document, offering paging, specification queries and derived lookups
 * by project version and by template. Two JPQL queries page through one document's terms or
 * references, filtered by name.
 */
package com.norvevik.pmbok.document.domain.model.document.repo;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.term.domain.model.term.Term;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface DocumentRepository extends PagingAndSortingRepository<Document, String>, JpaSpecificationExecutor<Document> {

  /**
   * Spring Data resolves ProjectVersionId as the path projectVersion.id, so the argument is the
   * version's raw id string.
   */
  boolean existsByProjectVersionIdAndTemplate(String projectVersionId, Template template);

  List<Document> findByTemplate(Template template);

  List<Document> findByProjectVersionId(String projectVersionId);

  /**
   * The document's terms whose name is like the lowercase pattern.
   */
  @Query("select t from Document d join d.terms t where d.id = ?1 and lower(t.name) like ?2")
  Page<Term> findTerms(String documentId, String pattern, Pageable pageable);

  /**
   * Works like findTerms but for references. The pattern must already be lowercase and carry its
   * wildcards.
   */
  @Query("select r from Document d join d.references r where d.id = ?1 and lower(r.name) like ?2")
  Page<Reference> findReferences(String documentId, String pattern, Pageable pageable);
}
