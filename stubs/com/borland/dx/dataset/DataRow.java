// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

import com.borland.dx.sql.dataset.QueryDataSet;

/** Values of some columns of a dataset, used to locate a row. */
public class DataRow {
  private final String columnName;
  private Object value;

  public DataRow(QueryDataSet dataSet, String columnName) {
    this.columnName = columnName;
  }

  public void setInt(String columnName, int value) {
    this.value = value;
  }

  /** The values carry no constraint to check. */
  public void validate() {
  }

  public String getColumnName() {
    return columnName;
  }

  public Object getValue() {
    return value;
  }
}
