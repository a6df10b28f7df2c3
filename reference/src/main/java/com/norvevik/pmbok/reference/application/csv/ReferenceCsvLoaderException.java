/*
 * Checked exception for loadFromCsv failures; both constructors take an underlying exception as
 * cause, one also a message.
 */
package com.norvevik.pmbok.reference.application.csv;

public class ReferenceCsvLoaderException extends Exception {

    public ReferenceCsvLoaderException(Exception exp) {
        super(exp);
    }

    public ReferenceCsvLoaderException(String msg, Exception exp) {
        super(msg, exp);
    }

}
