/*
 * Names the four states a document can hold.
 */
package com.norvevik.pmbok.document.domain.model.document;

public enum Status {
  NEW,
  EDITING,
  PUBLISHED,
  APPROVED
}
