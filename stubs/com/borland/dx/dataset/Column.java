// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

/** One column of a dataset or a ParameterRow: its name and the mask a bound table draws it with. */
public class Column {
  private String columnName;
  private String displayMask;
  private int dataType;

  public Column() {
  }

  public Column(String columnName, String caption, int dataType) {
    this.columnName = columnName;
    this.dataType = dataType;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public void setDataType(int dataType) {
    this.dataType = dataType;
  }

  /** A DecimalFormat pattern such as "0.###E0". */
  public String getDisplayMask() {
    return displayMask;
  }

  public void setDisplayMask(String displayMask) {
    this.displayMask = displayMask;
  }

  // Resolver settings: recorded only, nothing is written back to the server.
  public void setPreferredOrdinal(int ordinal) {
  }

  public void setServerColumnName(String name) {
  }

  public void setSqlType(int sqlType) {
  }

  public void setRowId(boolean rowId) {
  }
}
