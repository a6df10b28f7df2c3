/*
 * Spring Data repository for history entries. It reads a document's entries in ascending id order
 * and deletes them by document id.
 */
package com.norvevik.pmbok.document.domain.model.history;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface HistoryEntryRepository extends CrudRepository<HistoryEntry, Long> {

  List<HistoryEntry> findByDocumentIdOrderById(String documentId);

  void deleteByDocumentId(String documentId);
}
