/*
 * Wraps a Term's id string in a type of its own.
 */
package com.norvevik.pmbok.term.domain.model.term;

import com.norvevik.pmbok.project.domain.model.EntityId;

public class TermId extends EntityId {

    public TermId(String id) {
        super(id);
    }
}
