/*
 * Section content holding a document's history entries, which reaches visitors through double
 * dispatch in accept.
 */
package com.norvevik.pmbok.document.domain.model.document.section.history;

import com.norvevik.pmbok.document.domain.model.history.HistoryEntry;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.section.ASectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import java.util.List;

/**
 * The content of a history section: the document's history entries, oldest first.
 */
public class HistorySectionContent extends ASectionContent {

  /**
   * The list is kept as passed in, without copying. Its order is whatever the builder supplied,
   * and later changes to that list show through here.
   */
  private final List<HistoryEntry> historyEntries;

  public HistorySectionContent(DocumentId documentId, SectionTemplate sectionTemplate, List<HistoryEntry> historyEntries) {
    super(sectionTemplate, documentId);
    this.historyEntries = historyEntries;
  }

  public List<HistoryEntry> getHistoryEntries() {
    return historyEntries;
  }

  /**
   * Calls the visitor's overload for this type; any exception the visitor raises passes to the
   * caller.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
