/*
 * Spring Data repository for tasks; findByPlanId returns the tasks whose planId equals the
 * argument.
 */
package com.norvevik.pmbok.plan.domain.model;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface TaskRepository extends CrudRepository<Task, String> {

  List<Task> findByPlanId(String planId);
}
