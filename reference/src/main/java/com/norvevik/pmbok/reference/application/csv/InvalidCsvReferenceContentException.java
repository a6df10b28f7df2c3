/*
 * Checked exception for CSV reference content that fails validation, holding only a message.
 */
package com.norvevik.pmbok.reference.application.csv;

public class InvalidCsvReferenceContentException extends Exception {

    public InvalidCsvReferenceContentException(String msg) {
        super(msg);
    }

}
