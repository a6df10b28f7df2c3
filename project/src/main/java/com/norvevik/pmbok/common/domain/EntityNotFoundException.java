/*
 * Abstract checked exception base that carries only a message.
 */
package com.norvevik.pmbok.common.domain;

public abstract class EntityNotFoundException extends Exception {

    protected EntityNotFoundException (String message) {
        super(message);
    }
}
