/*
 * Lag options. Constants keep declaration order, so NONE has ordinal zero.
 */
package com.norvevik.pmbok.plan.domain.model;

public enum Lag {
  NONE,
  DAYS_1,
  DAYS_3,
  WEEKS_1,
  WEEKS_2,
  MONTHS_1,
  MONTHS_2
}
