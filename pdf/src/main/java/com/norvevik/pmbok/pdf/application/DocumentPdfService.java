/*
 * Declares how a PDF is produced for a document identified by DocumentId, and which file name to
 * offer for it.
 */
package com.norvevik.pmbok.pdf.application;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;

public interface DocumentPdfService {

  byte[] generatePdf(DocumentId documentId) throws Exception;

  String getFileName(DocumentId documentId) throws DocumentNotFoundException;
}
