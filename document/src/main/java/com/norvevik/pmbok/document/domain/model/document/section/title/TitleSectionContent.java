/*
 * Section content for a title page. It gathers the template name, project title, version number
 * and document revision into one immutable value for visitors to render.
 */
package com.norvevik.pmbok.document.domain.model.document.section.title;

import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.DocumentRevision;
import com.norvevik.pmbok.document.domain.model.document.section.ASectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContentVisitor;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

/**
 * What a title page shows: the template's name, the project's title, the version's number and the
 * document's revision with its status.
 */
public class TitleSectionContent extends ASectionContent {

  private final String templateName;

  private final String projectTitle;

  /**
   * The field is boxed, so it can hold null when the builder has no number to give.
   */
  private final Integer versionNumber;

  /**
   * The revision is a snapshot: DocumentRevision has final fields and Document builds a new one on
   * each read. Later changes to the document therefore do not alter this value.
   */
  private final DocumentRevision revision;

  public TitleSectionContent(DocumentId documentId, SectionTemplate sectionTemplate, String templateName,
                             String projectTitle, Integer versionNumber, DocumentRevision revision) {
    super(sectionTemplate, documentId);
    this.templateName = templateName;
    this.projectTitle = projectTitle;
    this.versionNumber = versionNumber;
    this.revision = revision;
  }

  public String getTemplateName() {
    return templateName;
  }

  public String getProjectTitle() {
    return projectTitle;
  }

  public Integer getVersionNumber() {
    return versionNumber;
  }

  public DocumentRevision getRevision() {
    return revision;
  }

  /**
   * Double dispatch to the visitor's title overload.
   */
  @Override
  public <T> T accept(SectionContentVisitor<T> visitor) throws Exception {
    return visitor.visit(this);
  }
}
