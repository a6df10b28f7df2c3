/*
 * JPA entity for a tenant's document template, with a name, major and minor version, status and an
 * owned, ordered list of section templates. A new template gets a random UUID id and status NEW.
 * Sections are saved and removed together with the template. A section dropped from the list is
 * deleted.
 */
package com.norvevik.pmbok.document.domain.model.template;

import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

/**
 * A tenant's document template: its sections, in order.
 */
@Entity
public class Template {

  @Id
  private String id;

  private String tenantId;

  private String name;

  private Integer majorVersion;

  private Integer minorVersion;

  @Enumerated(EnumType.STRING)
  private TemplateStatus status;

  @OneToMany(mappedBy = "template", cascade = CascadeType.ALL, orphanRemoval = true)
  @OrderBy("orderIndex")
  private List<SectionTemplate> sectionTemplates = new ArrayList<>();

  /**
   * No-argument constructor for JPA.
   */
  Template() {
  }

  public Template(String tenantId, Integer majorVersion, Integer minorVersion, String name) {
    this.id = UUID.randomUUID().toString();
    this.tenantId = tenantId;
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
    this.name = name;
    this.status = TemplateStatus.NEW;
  }

  public TemplateId getTemplateId() {
    return new TemplateId(id);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Ordered by orderIndex when loaded.
   */
  public List<SectionTemplate> getSectionTemplates() {
    return sectionTemplates;
  }
}
