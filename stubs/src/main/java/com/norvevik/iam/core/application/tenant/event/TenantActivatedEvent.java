package com.norvevik.iam.core.application.tenant.event;

import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.context.ApplicationEvent;

/**
 * Stand-in for the sign-in service's event, published when a tenant is activated.
 */
public class TenantActivatedEvent extends ApplicationEvent {

    private final TenantId tenantId;

    public TenantActivatedEvent(Object source, TenantId tenantId) {
        super(source);
        this.tenantId = tenantId;
    }

    public TenantId getTenantId() {
        return tenantId;
    }
}
