package com.norvevik.pmbok.doc.template.config;

import com.norvevik.pmbok.document.domain.model.template.section.SectionType;

/**
 * One section of a default template: its type and name.
 */
public class SectionTemplateConfig {
    private final SectionType type;
    private final String name;

    public SectionTemplateConfig(SectionType type, String name) {
        this.type = type;
        this.name = name;
    }

    public SectionType getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
