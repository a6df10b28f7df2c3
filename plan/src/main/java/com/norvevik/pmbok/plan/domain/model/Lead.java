/*
 * Lead options with the same constant names as Lag, and NONE at ordinal zero.
 */
package com.norvevik.pmbok.plan.domain.model;

public enum Lead {
  NONE,
  DAYS_1,
  DAYS_3,
  WEEKS_1,
  WEEKS_2,
  MONTHS_1,
  MONTHS_2
}
