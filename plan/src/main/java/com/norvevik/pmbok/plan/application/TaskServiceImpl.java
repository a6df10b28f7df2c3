/*
 * Creates tasks and assigns a user and time window to them, each call in its own transaction.
 * Assignment loads the task by id, changes it in place and leaves saving the change to the
 * transaction.
 */
package com.norvevik.pmbok.plan.application;

import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.pmbok.plan.domain.model.Task;
import com.norvevik.pmbok.plan.domain.model.TaskRepository;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskServiceImpl implements TaskService {

  @Autowired
  private TaskRepository taskRepository;

  /**
   * The new task belongs to no plan yet.
   */
  @Override
  @Transactional
  public Task create(String name) {
    return taskRepository.save(new Task(name, null));
  }

  @Override
  @Transactional
  public Task assign(TaskId id, UserId assignTo, Date startTime, Date endTime) throws TaskNotFoundException {
    Task task = taskRepository.findById(id.getId()).orElseThrow(() -> new TaskNotFoundException(id));
    // No save call is needed, because the loaded task is managed and the change is written when
    // the transaction commits.
    task.assign(assignTo.getId(), startTime, endTime);
    return task;
  }
}
