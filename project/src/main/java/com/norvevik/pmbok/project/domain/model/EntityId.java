package com.norvevik.pmbok.project.domain.model;

import java.util.Objects;

/**
 * Base of the typed ids: equal when of the same type with the same id.
 */
public abstract class EntityId {

    private final String id;

    protected EntityId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(id, ((EntityId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ")";
    }
}
