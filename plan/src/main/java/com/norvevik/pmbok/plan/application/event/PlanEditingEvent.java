/*
 * Spring ApplicationEvent that carries a final PlanId, set once here, for listeners to read.
 */
package com.norvevik.pmbok.plan.application.event;

import com.norvevik.pmbok.plan.application.PlanId;

import org.springframework.context.ApplicationEvent;

public class PlanEditingEvent extends ApplicationEvent {

  private final PlanId planId;

  public PlanEditingEvent(Object source, PlanId planId) {
    // EventObject rejects a null source with IllegalArgumentException, while a null planId is
    // accepted.
    super(source);

    this.planId = planId;
  }

  public PlanId getPlanId() {
    return planId;
  }
}
