/*
 * Section content whose body is a single piece of text.
 */
package com.norvevik.pmbok.document.domain.model.document.section.text;

import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;

public interface TextSectionContent extends SectionContent {

  String getText();
}
