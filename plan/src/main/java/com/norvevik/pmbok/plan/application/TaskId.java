/*
 * Typed identifier for a task, built from its string id.
 */
package com.norvevik.pmbok.plan.application;

import com.norvevik.pmbok.project.domain.model.EntityId;

public class TaskId extends EntityId {

  public TaskId(String id) {
    super(id);
  }
}
