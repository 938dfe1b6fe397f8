package calvidex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the "Graphic view & result ID" column: the cell's TOTAL_HIT with the Bullet sketch
 * of the row's query and subject as its icon.
 */
public class MyRenderer extends DefaultTableCellRenderer {
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    setIcon(new Bullet(isSelected, table, row, column));
    return this;
  }
}
