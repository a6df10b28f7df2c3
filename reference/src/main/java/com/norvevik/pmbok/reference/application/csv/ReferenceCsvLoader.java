/*
 * Validates raw CSV bytes and loads them as references for a tenant, each step with its own
 * checked exception.
 */
package com.norvevik.pmbok.reference.application.csv;

import com.norvevik.iam.core.application.tenant.TenantId;

public interface ReferenceCsvLoader {

    void validateContent(byte[] content) throws InvalidCsvReferenceContentException;

    void loadFromCsv(TenantId tenantId, byte[] csv) throws ReferenceCsvLoaderException;

}
