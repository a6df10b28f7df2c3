/*
 * Three-way classification of a stakeholder: supporter, neutral or resistor.
 */
package com.norvevik.pmbok.project.domain.model.stakeholder;

public enum StakeholderClassification {
    SUPPORTER, NEUTRAL, RESISTOR
}
