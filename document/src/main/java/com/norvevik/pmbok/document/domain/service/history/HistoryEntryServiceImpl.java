/*
 * Adds, lists and removes a document's history entries, keyed by the raw document id. Every
 * operation first checks that the document exists through the document repository, so an unknown
 * id raises DocumentNotFoundException rather than giving an empty result.
 */
package com.norvevik.pmbok.document.domain.service.history;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.repo.DocumentRepository;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntry;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntryRepository;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HistoryEntryServiceImpl implements HistoryEntryService {

    @Autowired
    private HistoryEntryRepository repository;

    @Autowired
    private DocumentRepository documentRepository;

    @Override
    public HistoryEntry addHistoryEntry(DocumentId documentId, String changes) throws DocumentNotFoundException {
        checkExists(documentId);
        // Each entry is stamped with the current time when it is saved.
        return repository.save(new HistoryEntry(documentId.getId(), changes, new Date()));
    }

    @Override
    public void deleteBy(DocumentId documentId) throws DocumentNotFoundException {
        checkExists(documentId);
        // Removes all of the document's entries in one repository call.
        repository.deleteByDocumentId(documentId.getId());
    }

    @Override
    public List<HistoryEntry> findBy(DocumentId documentId) throws DocumentNotFoundException {
        checkExists(documentId);
        return repository.findByDocumentIdOrderById(documentId.getId());
    }

    private void checkExists(DocumentId documentId) throws DocumentNotFoundException {
        // Checks existence only, without loading the document.
        if (!documentRepository.existsById(documentId.getId())) {
            throw new DocumentNotFoundException(documentId);
        }
    }
}
