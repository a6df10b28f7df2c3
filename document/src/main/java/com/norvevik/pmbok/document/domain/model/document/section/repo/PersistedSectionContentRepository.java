package com.norvevik.pmbok.document.domain.model.document.section.repo;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.PersistedSectionContent;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Saved section contents of every kind; T narrows what a caller reads.
 */
public interface PersistedSectionContentRepository<T extends PersistedSectionContent> extends CrudRepository<T, String> {

  @Modifying
  @Query("delete from PersistedSectionContent c where c.document = ?1")
  void deleteBy(Document document);

  /**
   * Returns null when the section has nothing saved for the document.
   */
  @Query("select c from PersistedSectionContent c where c.document = ?1 and c.sectionTemplate = ?2")
  T findBy(Document document, SectionTemplate sectionTemplate);
}
