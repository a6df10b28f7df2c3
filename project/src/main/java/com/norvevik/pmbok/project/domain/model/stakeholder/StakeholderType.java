/*
 * Two-value type marking a stakeholder as internal or external.
 */
package com.norvevik.pmbok.project.domain.model.stakeholder;

public enum StakeholderType {
    INTERNAL, EXTERNAL
}
