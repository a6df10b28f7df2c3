/*
 * JPA entity for a document that belongs to one project version and is built from one template. It
 * carries a status, a revision counter and many-to-many term and reference sets. A new instance
 * gets a random UUID id, status NEW and revision 1. change is the only shown way to move the
 * status, and it raises the revision each time. Revision reads return fresh DocumentRevision
 * snapshots.
 */
package com.norvevik.pmbok.document.domain.model.document;

import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.project.domain.model.ProjectVersion;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.term.domain.model.term.Term;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderBy;

/**
 * A document of a project version, made from a template, with the terms and references it names.
 */
@Entity
public class Document {

  @Id
  private String id;

  private String tenantId;

  @ManyToOne(fetch = FetchType.LAZY, optional = false)
  private ProjectVersion projectVersion;

  @ManyToOne(optional = false)
  private Template template;

  @Enumerated(EnumType.STRING)
  private Status status;

  /**
   * Starts at 1 and is only raised by change, one step per call. For example, a new document is at
   * 1 and reads 3 after two changes.
   */
  private int revision;

  @ManyToMany
  @OrderBy("name")
  private Set<Term> terms = new LinkedHashSet<>();

  @ManyToMany
  @OrderBy("name")
  private Set<Reference> references = new LinkedHashSet<>();

  /**
   * No-argument constructor for JPA.
   */
  Document() {
  }

  public Document(String tenantId, ProjectVersion projectVersion, Template template) {
    this.id = UUID.randomUUID().toString();
    this.tenantId = tenantId;
    this.projectVersion = projectVersion;
    this.template = template;
    this.status = Status.NEW;
    this.revision = 1;
  }

  public DocumentId getDocumentId() {
    return new DocumentId(id);
  }

  public ProjectVersion getProjectVersion() {
    return projectVersion;
  }

  public Template getTemplate() {
    return template;
  }

  public Status getStatus() {
    return status;
  }

  public DocumentRevision getRevision() {
    return new DocumentRevision(revision, status);
  }

  /**
   * Every change raises the revision.
   */
  public void change(Status status) {
    this.status = status;
    this.revision++;
  }

  public Set<Term> getTerms() {
    return terms;
  }

  public Set<Reference> getReferences() {
    return references;
  }
}
