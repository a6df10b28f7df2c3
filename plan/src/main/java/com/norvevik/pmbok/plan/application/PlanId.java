/*
 * Typed identifier for a plan, built from its string id.
 */
package com.norvevik.pmbok.plan.application;

import com.norvevik.pmbok.project.domain.model.EntityId;

public class PlanId extends EntityId {

  public PlanId(String id) {
    super(id);
  }
}
