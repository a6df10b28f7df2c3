/*
 * Read-side contract that returns the tasks found for a given plan id.
 */
package com.norvevik.pmbok.plan.application;

import com.norvevik.pmbok.plan.domain.model.Task;

import java.util.List;

public interface TaskQueryService {

  List<Task> findAll(PlanId id);
}
