/*
 * Checked error for a missing term, with a message that includes the TermId's string form.
 */
package com.norvevik.pmbok.term.domain.service;

import com.norvevik.pmbok.term.domain.model.term.TermId;

public class TermNotFoundException extends Exception {

    public TermNotFoundException(final TermId termId) {
        super("Term not found by " + termId);
    }
}
