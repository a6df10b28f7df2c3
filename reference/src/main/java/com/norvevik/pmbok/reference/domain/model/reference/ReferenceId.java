/*
 * Wraps a Reference's id string in a type of its own.
 */
package com.norvevik.pmbok.reference.domain.model.reference;

import com.norvevik.pmbok.project.domain.model.EntityId;

public class ReferenceId extends EntityId {

    public ReferenceId(String id) {
        super(id);
    }
}
