package com.norvevik.iam.core.application.tenant;

import java.util.Objects;

/**
 * Stand-in for the sign-in library's tenant id: a value holding the tenant's id.
 */
public class TenantId {

    private final String id;

    public TenantId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TenantId && Objects.equals(id, ((TenantId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
