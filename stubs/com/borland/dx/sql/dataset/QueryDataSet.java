// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.SortDescriptor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a query, loaded whole into memory with the values as JDBC returns them, and a cursor
 * on one of them. It is also the table model of the JdbTable bound to it, so such a table hears of
 * every open, refresh and sort.
 */
public class QueryDataSet extends AbstractTableModel {
  private static final Pattern MARK = Pattern.compile("\\?|:(\\w+)");
  private QueryDescriptor descriptor;
  private boolean open;
  private boolean editable = true;
  private List<Column> columns = new ArrayList<Column>();
  private List<Object[]> loaded = new ArrayList<Object[]>();
  private List<Object[]> rows = new ArrayList<Object[]>();
  private int cursor;
  private SortDescriptor sort;

  public void setQuery(QueryDescriptor descriptor) {
    close();
    this.descriptor = descriptor;
  }

  public boolean isOpen() {
    return open;
  }

  public void open() {
    if (open || descriptor == null || !descriptor.executeOnOpen || descriptor.query.length() == 0) {
      return;
    }
    List<Object> args = new ArrayList<Object>();
    String sql = descriptor.query;
    ParameterRow params = descriptor.parameters;
    if (params != null) {
      // "?" marks take the parameters in column order, ":NAME" marks by name.
      Matcher mark = MARK.matcher(sql);
      StringBuffer bound = new StringBuffer();
      int next = 0;
      while (mark.find()) {
        args.add(mark.group(1) == null ? params.getValue(next++) : params.getValue(mark.group(1)));
        mark.appendReplacement(bound, "?");
      }
      sql = mark.appendTail(bound).toString();
    }
    try (PreparedStatement statement = descriptor.database.getJdbcConnection().prepareStatement(sql)) {
      for (int i = 0; i < args.size(); i++) {
        statement.setObject(i + 1, args.get(i));
      }
      ResultSet result = statement.executeQuery();
      ResultSetMetaData meta = result.getMetaData();
      List<Column> read = new ArrayList<Column>();
      for (int i = 1; i <= meta.getColumnCount(); i++) {
        read.add(column(meta.getColumnLabel(i)));
      }
      List<Object[]> data = new ArrayList<Object[]>();
      while (result.next()) {
        Object[] row = new Object[read.size()];
        for (int i = 0; i < row.length; i++) {
          row[i] = result.getObject(i + 1);
        }
        data.add(row);
      }
      boolean sameColumns = read.equals(columns);
      columns = read;
      loaded = data;
      open = true;
      arrange(sameColumns);
    } catch (DataSetException e) {
      throw e;
    } catch (Exception e) {
      throw new DataSetException(e.getMessage(), e);
    }
  }

  /** Keeps the Column of that name, with its display mask, when a query is opened again. */
  private Column column(String name) {
    for (Column column : columns) {
      if (name.equalsIgnoreCase(column.getColumnName())) {
        return column;
      }
    }
    return new Column(name, name, 0);
  }

  /** Orders the loaded rows by the sort, or keeps the query's order, and puts the cursor first. */
  private void arrange(boolean sameColumns) {
    rows = new ArrayList<Object[]>(loaded);
    if (sort != null && open) {
      final int k = indexOf(sort.getColumnName());
      Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
      Comparator<Object[]> order = Comparator.comparing(row -> row[k], byValue);
      rows.sort(sort.isDescending() ? order.reversed() : order);
    }
    cursor = 0;
    if (sameColumns) {
      fireTableDataChanged();
    } else {
      fireTableStructureChanged();
    }
  }

  public void refresh() {
    open = false;
    open();
  }

  public void close() {
    if (open) {
      open = false;
      loaded = new ArrayList<Object[]>();
      arrange(true);
    }
  }

  /** Rows are loaded whole at open, so no statement stays open. */
  public void closeStatement() {
  }

  public void setSort(SortDescriptor sort) {
    this.sort = sort;
    arrange(true);
  }

  public SortDescriptor getSort() {
    return sort;
  }

  public void setColumns(Column[] columns) {
    this.columns = new ArrayList<Column>(Arrays.asList(columns));
  }

  public Column getColumn(int ordinal) {
    return columns.get(ordinal);
  }

  public int columnCount() {
    return columns.size();
  }

  public int rowCount() {
    return rows.size();
  }

  public boolean isEmpty() {
    return rows.isEmpty();
  }

  public boolean next() {
    if (cursor >= rows.size() - 1) {
      return false;
    }
    cursor++;
    return true;
  }

  /** Moves the cursor to the first row whose value equals the DataRow's. */
  public boolean locate(DataRow values, int options) {
    int k = indexOf(values.getColumnName());
    for (int i = 0; i < rows.size(); i++) {
      if (String.valueOf(rows.get(i)[k]).equals(String.valueOf(values.getValue()))) {
        cursor = i;
        return true;
      }
    }
    return false;
  }

  private Object value(int ordinal) {
    if (cursor >= rows.size()) {
      throw new DataSetException("No current row", null);
    }
    return rows.get(cursor)[ordinal];
  }

  private int indexOf(String name) {
    for (int i = 0; i < columns.size(); i++) {
      if (name.equalsIgnoreCase(columns.get(i).getColumnName())) {
        return i;
      }
    }
    throw new DataSetException("No column " + name, null);
  }

  public int getInt(int ordinal) {
    Object value = value(ordinal);
    return value == null ? 0 : ((Number) value).intValue();
  }

  public int getInt(String name) {
    return getInt(indexOf(name));
  }

  public long getLong(int ordinal) {
    Object value = value(ordinal);
    return value == null ? 0 : ((Number) value).longValue();
  }

  public String getString(int ordinal) {
    Object value = value(ordinal);
    return value == null ? null : value.toString();
  }

  public String getString(String name) {
    return getString(indexOf(name));
  }

  // The table model of a bound JdbTable: model row i is the dataset's row i.
  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columns.size();
  }

  public String getColumnName(int column) {
    return columns.get(column).getColumnName();
  }

  public Object getValueAt(int row, int column) {
    return rows.get(row)[column];
  }

  /** An edit changes the loaded row only; nothing is saved to the server. */
  public void setValueAt(Object value, int row, int column) {
    rows.get(row)[column] = value;
    fireTableCellUpdated(row, column);
  }

  public boolean isCellEditable(int row, int column) {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  // Display and resolver settings: recorded only, this program saves no dataset to the server.
  public void setLocale(Locale locale) {
  }

  public void setDisplayErrors(boolean display) {
  }

  public void setEnableInsert(boolean enable) {
  }

  public void setMetaDataUpdate(int update) {
  }

  public void setAccumulateResults(boolean accumulate) {
  }

  public void setStoreName(String name) {
  }

  public void setMaxResolveErrors(int max) {
  }

  public void setResolveOrder(String[] order) {
  }

  public void setTableName(String name) {
  }

  public void setStore(Object store) {
  }

  public void setSchemaName(String name) {
  }

  public void setReadOnly(boolean readOnly) {
  }

  public void setResolvable(boolean resolvable) {
  }

  public void setMaxRows(int max) {
  }

  public void setMaxDesignRows(int max) {
  }
}
