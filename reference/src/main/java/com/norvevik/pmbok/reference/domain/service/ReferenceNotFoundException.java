/*
 * Checked exception for a missing reference; its message embeds the id through string
 * concatenation.
 */
package com.norvevik.pmbok.reference.domain.service;

import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;

public class ReferenceNotFoundException extends Exception {

    public ReferenceNotFoundException(ReferenceId refId) {
        super("Reference not found by " + refId);
    }

}
