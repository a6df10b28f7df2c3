/*
 * Checked exception with a message for a rejected project version request.
 */
package com.norvevik.pmbok.project.domain.service;

public class IncorrectProjectVersionException extends Exception {

    public IncorrectProjectVersionException (String message) {
        super(message);
    }
}
