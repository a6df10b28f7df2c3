/*
 * Dependency kinds. NONE is declared first, so its ordinal is zero.
 */
package com.norvevik.pmbok.plan.domain.model;

public enum DependencyType {
  NONE,
  FINISH_TO_START,
  FINISH_TO_FINISH,
  START_TO_START,
  START_TO_FINISH
}
