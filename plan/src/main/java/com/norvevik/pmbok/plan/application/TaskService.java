/*
 * Write-side contract to create a task by name, or assign one to a user for a time window.
 */
package com.norvevik.pmbok.plan.application;

import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.pmbok.plan.domain.model.Task;

import java.util.Date;

public interface TaskService {

  Task create(String name);

  Task assign(TaskId id, UserId assignTo, Date startTime, Date endTime) throws TaskNotFoundException;
}
