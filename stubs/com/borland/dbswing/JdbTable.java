// Replacement for Borland dbSwing (not served by any registry), written from this program's calls.
package com.borland.dbswing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A JTable that shows a QueryDataSet, draws the columns that have a display mask with it, sorts
 * the dataset on a header click and has a row-number header.
 */
public class JdbTable extends JTable {
  private QueryDataSet dataSet;
  private boolean editable = true;
  private boolean columnSortEnabled;
  private String mask;
  private final DefaultTableCellRenderer maskRenderer = new DefaultTableCellRenderer() {
    protected void setValue(Object value) {
      super.setValue(value instanceof Number ? new DecimalFormat(mask).format(value) : value);
    }
  };
  private final JTable rowHeader = new JTable(new AbstractTableModel() {
    public int getRowCount() {
      return JdbTable.this.getRowCount();
    }

    public int getColumnCount() {
      return 1;
    }

    public Object getValueAt(int row, int column) {
      return row + 1;
    }
  }) {
    public int getRowHeight() {
      return JdbTable.this.getRowHeight();
    }
  };

  public JdbTable() {
    this(null);
  }

  public JdbTable(TableModel model) {
    super(model);
    rowHeader.setEnabled(false);
    rowHeader.setPreferredScrollableViewportSize(new Dimension(40, 0));
    getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int column = columnAtPoint(e.getPoint());
        if (columnSortEnabled && dataSet != null && column >= 0) {
          String name = dataSet.getColumnName(convertColumnIndexToModel(column));
          SortDescriptor last = dataSet.getSort();
          boolean again = last != null && name.equals(last.getColumnName());
          dataSet.setSort(new SortDescriptor(name, again && !last.isDescending()));
        }
      }
    });
  }

  /** Opens the dataset if it is closed and shows it. */
  public void setDataSet(QueryDataSet dataSet) {
    if (!dataSet.isOpen()) {
      dataSet.open();
    }
    this.dataSet = dataSet;
    setModel(dataSet);
  }

  public QueryDataSet getDataSet() {
    return dataSet;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    int index = convertColumnIndexToModel(column);
    if (dataSet != null && index < dataSet.columnCount()
        && getColumnModel().getColumn(column).getCellRenderer() == null) {
      mask = dataSet.getColumn(index).getDisplayMask();
      if (mask != null) {
        return maskRenderer;
      }
    }
    return super.getCellRenderer(row, column);
  }

  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);
    if (rowHeader != null) {
      ((AbstractTableModel) rowHeader.getModel()).fireTableDataChanged();
    }
  }

  /** Puts the row-number header beside the rows when the table is the view of a TableScrollPane. */
  protected void configureEnclosingScrollPane() {
    super.configureEnclosingScrollPane();
    JScrollPane pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
    if (pane instanceof TableScrollPane && pane.getViewport().getView() == this) {
      pane.setRowHeaderView(rowHeader);
    }
  }

  public JComponent getRowHeader() {
    return rowHeader;
  }

  public boolean isCellEditable(int row, int column) {
    return editable && super.isCellEditable(row, column);
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public void setColumnSortEnabled(boolean enabled) {
    columnSortEnabled = enabled;
  }

  // Recorded only: the program builds its own popups and selection.
  public void setPopupMenuEnabled(boolean enabled) {
  }

  public void setAutoSelection(boolean autoSelection) {
  }
}
