/*
 * Spring Data CRUD repository for section templates of every kind, keyed by their String id.
 */
package com.norvevik.pmbok.document.domain.model.template.repo;

import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import org.springframework.data.repository.CrudRepository;

public interface SectionTemplateRepository extends CrudRepository<SectionTemplate, String> {
}
