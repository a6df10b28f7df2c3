/*
 * Visitor with one overload per kind of section content, so callers get a result of any type T
 * without casting. Each content's accept passes itself to visit, and Java picks the overload from
 * that class's static type. Any exception a visit method throws leaves through accept unchanged.
 */
package com.norvevik.pmbok.document.domain.model.document.section;

import com.norvevik.pmbok.document.domain.model.document.section.history.HistorySectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.reference.ReferenceSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.term.TermSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.TextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.title.TitleSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocSectionContent;

public interface SectionContentVisitor<T> {

  T visit(TitleSectionContent titleSectionContent) throws Exception;

  T visit(HistorySectionContent historySectionContent) throws Exception;

  T visit(ReferenceSectionContent referenceSectionContent) throws Exception;

  T visit(TermSectionContent termSectionContent) throws Exception;

  T visit(TextSectionContent textSectionContent) throws Exception;

  T visit(TocSectionContent tocSectionContent) throws Exception;
}
