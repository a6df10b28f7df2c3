/*
 * JPA entity for one task, holding a random UUID id, a name, an optional plan id, and an assignee
 * with a start and end time once it is assigned. Construction sets the status to NEW, and assign
 * overwrites the assignee and the window without touching the status.
 */
package com.norvevik.pmbok.plan.domain.model;

import com.norvevik.pmbok.plan.application.TaskId;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

/**
 * A task of a plan, with its assignee and time window.
 */
@Entity
public class Task {

  @Id
  private String id;

  private String name;

  private String planId;

  private String assigneeId;

  private Date startTime;

  private Date endTime;

  /**
   * Stored by constant name, so renaming a Status constant breaks rows already saved.
   */
  @Enumerated(EnumType.STRING)
  private Status status;

  /**
   * No-argument constructor for JPA.
   */
  Task() {
  }

  public Task(String name, String planId) {
    this.id = UUID.randomUUID().toString();
    this.name = name;
    this.planId = planId;
    this.status = Status.NEW;
  }

  public TaskId getTaskId() {
    return new TaskId(id);
  }

  public String getName() {
    return name;
  }

  public String getAssigneeId() {
    return assigneeId;
  }

  public Date getStartTime() {
    return startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public Status getStatus() {
    return status;
  }

  public void assign(String assigneeId, Date startTime, Date endTime) {
    this.assigneeId = assigneeId;
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
