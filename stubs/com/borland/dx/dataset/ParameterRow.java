// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;

/** Named query parameters, kept in the order their columns were added. */
public class ParameterRow {
  private final List<String> names = new ArrayList<String>();
  private final List<Object> values = new ArrayList<Object>();

  public void addColumn(Column column) {
    addColumn(column.getColumnName(), 0);
  }

  public void addColumn(String name, int dataType) {
    names.add(name);
    values.add(null);
  }

  public void setString(String name, String value) {
    values.set(indexOf(name), value);
  }

  public Object getValue(int ordinal) {
    return values.get(ordinal);
  }

  public Object getValue(String name) {
    return values.get(indexOf(name));
  }

  private int indexOf(String name) {
    int i = names.indexOf(name);
    if (i < 0) {
      throw new DataSetException("No parameter " + name, null);
    }
    return i;
  }
}
