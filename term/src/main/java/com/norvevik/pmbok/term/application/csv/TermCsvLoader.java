/*
 * Contract for checking raw CSV bytes and importing them as terms under a given tenant.
 */
package com.norvevik.pmbok.term.application.csv;

import com.norvevik.iam.core.application.tenant.TenantId;

public interface TermCsvLoader {

    void validateContent(byte[] content) throws InvalidCsvTermContentException;

    void loadFromCsv(TenantId tenantId, byte[] content) throws TermCsvLoaderException;

}
