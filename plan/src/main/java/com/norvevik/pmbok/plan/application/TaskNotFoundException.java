/*
 * Checked exception whose message includes the id of the missing task.
 */
package com.norvevik.pmbok.plan.application;

public class TaskNotFoundException extends Exception {

  public TaskNotFoundException(TaskId taskId) {
    super("task not found by id=" + taskId.getId());
  }

}
