/*
 * Declares how a tenant's document is turned into an HTML string; any failure surfaces as a
 * checked Exception.
 */
package com.norvevik.pmbok.pdf.application;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;

public interface DocumentToHtmlTransformer {

  String transform(TenantId tenantId, DocumentId documentId) throws Exception;
}
