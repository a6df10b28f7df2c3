/*
 * Status values. NEW is declared first, so its ordinal is zero.
 */
package com.norvevik.pmbok.plan.domain.model;

public enum Status {
  NEW,
  IN_PROGRESS,
  COMPLETED
}
