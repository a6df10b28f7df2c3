/*
 * Spring service that answers the task query by unwrapping the plan id and passing it to the
 * injected repository inside a transaction.
 */
package com.norvevik.pmbok.plan.application;

import com.norvevik.pmbok.plan.domain.model.Task;
import com.norvevik.pmbok.plan.domain.model.TaskRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskQueryServiceImpl implements TaskQueryService {

  @Autowired
  private TaskRepository taskRepository;

  @Override
  @Transactional
  public List<Task> findAll(PlanId planId) {

    // A null PlanId throws NullPointerException here, before the repository is called.
    return taskRepository.findByPlanId(planId.getId());
  }

}
