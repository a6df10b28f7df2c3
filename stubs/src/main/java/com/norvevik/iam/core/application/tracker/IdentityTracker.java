package com.norvevik.iam.core.application.tracker;

import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the sign-in service: answers the tenant signed in on the current thread.
 */
@Component
public class IdentityTracker {

    private final ThreadLocal<TenantId> tenant = new ThreadLocal<>();

    public TenantId currentTenant() throws NotAuthenticatedException {
        if (tenant.get() == null) {
            throw new NotAuthenticatedException();
        }
        return tenant.get();
    }

    /**
     * Signs the tenant in on the current thread; null signs it out.
     */
    public void signIn(TenantId tenantId) {
        tenant.set(tenantId);
    }
}
