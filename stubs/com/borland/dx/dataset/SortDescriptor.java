// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

/** The column a dataset's loaded rows are ordered by, and the direction. */
public class SortDescriptor {
  private final String columnName;
  private final boolean descending;

  public SortDescriptor(String columnName, boolean descending) {
    this.columnName = columnName;
    this.descending = descending;
  }

  public String getColumnName() {
    return columnName;
  }

  public boolean isDescending() {
    return descending;
  }
}
