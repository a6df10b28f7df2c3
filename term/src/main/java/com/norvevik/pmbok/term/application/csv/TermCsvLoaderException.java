/*
 * Checked wrapper for failures while loading CSV terms, keeping the given exception as its cause.
 */
package com.norvevik.pmbok.term.application.csv;

public class TermCsvLoaderException extends Exception {

    public TermCsvLoaderException(final Exception e) {
        super(e);
    }

    public TermCsvLoaderException(final String message, final Exception e) {
        super(message, e);
    }
}
