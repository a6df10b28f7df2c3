/*
 * Base JPA entity for one section of a template; all kinds of section are stored in a single
 * table. Each has a random UUID id, a required template, a section type, a name and an orderIndex.
 * The orderIndex sets the section's place when the template's list is loaded. Content comes from
 * double dispatch: a subclass's getSectionContent calls the builder method for its own kind,
 * passing the document and itself.
 */
package com.norvevik.pmbok.document.domain.model.template.section;

import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.service.document.SectionContentBuilder;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;

/**
 * One section of a template; each kind builds its own content for a document.
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public abstract class SectionTemplate {

  @Id
  private String id;

  @ManyToOne(optional = false)
  private Template template;

  @Enumerated(EnumType.STRING)
  private SectionType sectionType;

  private String name;

  /**
   * Changing this value reorders sections only the next time the template is loaded, because the
   * order comes from the OrderBy on Template.
   */
  private Integer orderIndex;

  /**
   * No-argument constructor for JPA.
   */
  protected SectionTemplate() {
  }

  public SectionTemplate(Template template, SectionType sectionType, String name, Integer orderIndex) {
    this.id = UUID.randomUUID().toString();
    this.template = template;
    this.sectionType = sectionType;
    this.name = name;
    this.orderIndex = orderIndex;
  }

  public abstract SectionContent getSectionContent(Document document, SectionContentBuilder builder);

  public SectionTemplateId getSectionTemplateId() {
    return new SectionTemplateId(id);
  }

  public Template getTemplate() {
    return template;
  }

  public SectionType getSectionType() {
    return sectionType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getOrderIndex() {
    return orderIndex;
  }

  public void setOrderIndex(Integer orderIndex) {
    this.orderIndex = orderIndex;
  }
}
