/*
 * Declares the default template definitions as one Spring bean holding a list. Each definition has
 * a name and its sections in order, and each section has a type and a display name.
 * TemplateFactoryImpl receives this list by injection and walks it in order.
 */
package com.norvevik.pmbok.doc.template.config;

import static com.norvevik.pmbok.document.domain.model.template.section.SectionType.SECTION_CONTENTS;
import static com.norvevik.pmbok.document.domain.model.template.section.SectionType.SECTION_HISTORY;
import static com.norvevik.pmbok.document.domain.model.template.section.SectionType.SECTION_REFERENCE;
import static com.norvevik.pmbok.document.domain.model.template.section.SectionType.SECTION_TERM;
import static com.norvevik.pmbok.document.domain.model.template.section.SectionType.SECTION_TEXT;
import static com.norvevik.pmbok.document.domain.model.template.section.SectionType.SECTION_TITLE;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The templates every new tenant starts with.
 */
@Configuration
public class DefaultTemplateConfigs {

    @Bean
    public List<TemplateConfig> templateConfigs() {
        // List.of gives an immutable list, so no user of the bean can change it. The charter has
        // seven sections and the register three. A type may repeat, as SECTION_TEXT does for
        // Purpose and Objectives. SECTION_CONTENTS is the type the factory turns into a
        // table-of-contents section.
        return List.of(
                new TemplateConfig("Project Charter", List.of(
                        new SectionTemplateConfig(SECTION_TITLE, "Title"),
                        new SectionTemplateConfig(SECTION_HISTORY, "History"),
                        new SectionTemplateConfig(SECTION_CONTENTS, "Contents"),
                        new SectionTemplateConfig(SECTION_TEXT, "Purpose"),
                        new SectionTemplateConfig(SECTION_TEXT, "Objectives"),
                        new SectionTemplateConfig(SECTION_TERM, "Terms"),
                        new SectionTemplateConfig(SECTION_REFERENCE, "References"))),
                new TemplateConfig("Stakeholder Register", List.of(
                        new SectionTemplateConfig(SECTION_TITLE, "Title"),
                        new SectionTemplateConfig(SECTION_HISTORY, "History"),
                        new SectionTemplateConfig(SECTION_TEXT, "Stakeholders"))));
    }
}
