/*
 * Renders cells the way DefaultTableCellRenderer does, but always left-aligned.
 */
package calvidex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class LeftRenderer extends DefaultTableCellRenderer {
   public Component getTableCellRendererComponent(
      JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column
   ) {
      // The superclass sets text, colors and border first; alignment is then forced to LEFT on
      // every call.
      super.getTableCellRendererComponent(
         table, value, isSelected, hasFocus, row, column
      );
      this.setHorizontalAlignment(LEFT);
      return this;
   }
}
