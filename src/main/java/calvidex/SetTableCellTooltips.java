/*
 * Mouse-motion listener that sets a JTable's tooltip to the text of the cell under the pointer;
 * outside any cell the previous tooltip stays.
 */
package calvidex;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Objects;

import javax.swing.JTable;

class SetTableCellTooltips extends MouseMotionAdapter {
    private JTable mytab;
    public SetTableCellTooltips(JTable jdb) {
      mytab=jdb;
    }
    public void mouseMoved(MouseEvent e) {
      Point p = e.getPoint();
      int row = mytab.rowAtPoint(p);
      int col = mytab.columnAtPoint(p);
      // A null cell value gives a null tooltip, which turns the tooltip off.
      if ((row != -1) && (col != -1))
          mytab.setToolTipText(Objects.toString(mytab.getValueAt(row,col), null));
        
    }
  }
