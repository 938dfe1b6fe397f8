/*
 * Renders a cell by returning the cell's value itself, so every value in the column must be a
 * JComponent that already shows what should be drawn; any other value throws ClassCastException.
 */
package calvidex;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class JComponentTableCellRenderer implements TableCellRenderer {

    public Component getTableCellRendererComponent(
                                JTable   table,
                                Object   value,
                                boolean  isSelected,
                                boolean  hasFocus,
                                int      row,
                                int      column) {
    	
      return (JComponent) value;
      
    }

}
