/*
 * Integration test against the full application context. It creates and assigns a task through
 * TaskService, reads it back through the repository, and checks that plan lookups return only that
 * plan's tasks.
 */
package com.norvevik.pmbok.plan.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.pmbok.plan.domain.model.Status;
import com.norvevik.pmbok.plan.domain.model.Task;
import com.norvevik.pmbok.plan.domain.model.TaskRepository;
import com.norvevik.pmbok.server.PmbokApplication;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = PmbokApplication.class)
class TaskServiceTest {

  @Autowired
  private TaskService taskService;

  @Autowired
  private TaskQueryService taskQueryService;

  @Autowired
  private TaskRepository taskRepository;

  @Test
  void createsAndAssignsTasks() throws Exception {
    Task task = taskService.create("Draft charter");
    assertEquals(Status.NEW, taskRepository.findById(task.getTaskId().getId()).get().getStatus());

    // The two instants are 86 400 000 ms apart, exactly one day.
    Date start = new Date(1_700_000_000_000L);
    Date end = new Date(1_700_086_400_000L);
    taskService.assign(task.getTaskId(), new UserId("ann"), start, end);
    Task stored = taskRepository.findById(task.getTaskId().getId()).get();
    assertEquals("ann", stored.getAssigneeId());
    // Comparing millisecond values keeps the check independent of the Date type the repository
    // hands back.
    assertEquals(start.getTime(), stored.getStartTime().getTime());
    assertEquals(end.getTime(), stored.getEndTime().getTime());
    // An id with no stored task must raise TaskNotFoundException rather than return null.
    assertThrows(TaskNotFoundException.class, () -> taskService.assign(new TaskId("none"), new UserId("ann"), start, end));
  }

  @Test
  void listsThePlansTasks() {
    taskRepository.save(new Task("one", "plan-a"));
    taskRepository.save(new Task("two", "plan-a"));
    taskRepository.save(new Task("other", "plan-b"));
    // Sorting the names makes the assertion independent of the order the query returns, and the
    // plan-b task must not appear.
    List<String> names = taskQueryService.findAll(new PlanId("plan-a")).stream().map(Task::getName).sorted().collect(Collectors.toList());
    assertEquals(List.of("one", "two"), names);
    // An unknown plan yields an empty list, not an exception.
    assertTrue(taskQueryService.findAll(new PlanId("plan-none")).isEmpty());
  }
}
