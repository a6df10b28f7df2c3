package com.norvevik.iam.core.application.tenant;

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
}
