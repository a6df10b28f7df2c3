package com.norvevik.pmbok.plan.domain.model;

/**
 * Pairs two tasks under one DependencyType; NONE lets a pair be kept without a scheduling
 * constraint.
 */
public class Dependency {

  private Task taskA;
  private Task taskB;

  private DependencyType dependencyType; // Зависимость между taskA и taskB
}
