/*
 * Fixed set of stakeholder roles, with OTHER for roles not listed.
 */
package com.norvevik.pmbok.project.domain.model.stakeholder;

public enum StakeholderRole {
    SPONSOR, CUSTOMER, PARTNER, FUNCTIONAL_MANAGER, ORGANIZATION, OTHER
}
