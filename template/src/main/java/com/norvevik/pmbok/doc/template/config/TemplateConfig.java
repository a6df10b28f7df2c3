/*
 * Holds one template's configuration: its name and its section template configurations, both set
 * once and then only read.
 */
package com.norvevik.pmbok.doc.template.config;

import java.util.List;

public class TemplateConfig {
    private final String name;
    private final List<SectionTemplateConfig> sectionTemplateConfigs;
 
    /**
     * Stores the given list reference as is, without copying or checking it.
     */
    public TemplateConfig(String name, List<SectionTemplateConfig> sectionTemplateConfigs) {
        this.name = name;
        this.sectionTemplateConfigs = sectionTemplateConfigs;
    }

	public String getName() {
		return name;
	}

	public List<SectionTemplateConfig> getSectionTemplateConfigs() {
		return sectionTemplateConfigs;
	}
    
    
}
