package com.norvevik.pmbok.document.domain.service.template;

/**
 * A tenant already has a template of that name.
 */
public class TemplateAlreadyExistsException extends Exception {
    public TemplateAlreadyExistsException(String name) {
        super("template already exists: " + name);
    }
}
