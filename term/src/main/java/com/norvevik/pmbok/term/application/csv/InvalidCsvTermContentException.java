/*
 * Checked error whose message explains why CSV term content was rejected.
 */
package com.norvevik.pmbok.term.application.csv;

public class InvalidCsvTermContentException extends Exception {

    public InvalidCsvTermContentException(final String message) {
        super(message);
    }
}
