/*
 * Listens for clicks on a table and, on a double click, maps the pointer position to a row and
 * column and checks whether that column is the one named GI. The table constructor supplies the
 * table used for this mapping; the no-argument constructor only fetches the shared DataModule1
 * instance.
 */
package calvidex;

import com.borland.dbswing.JdbTable;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

class JTableButtonMouseListener implements MouseListener {

    DataModule1 dmtable;

    private JTable __table;

    private void __forwardEventToButton(MouseEvent e) {
	TableColumnModel columnModel    = __table.getColumnModel();
	int              column         = columnModel.getColumnIndexAtX(e.getX());
	// Integer division assumes every row has the table's fixed row height, e.g. y 47 with height
	// 16 gives row 2; clicks below the last row give a row past getRowCount and are dropped below.
	int              row            = e.getY()/__table.getRowHeight();
	JdbTable	 cell             = null;

        // The event source must be a JdbTable or this cast throws.
        cell = (JdbTable)e.getSource();
	
	if (row >= __table.getRowCount() || row < 0 ||
		column >= __table.getColumnCount() || column < 0)
	    return;

        if (__table.getColumnName(column).equals("GI")) {
          __table.getValueAt(row, column);
        }

    }
	
	public JTableButtonMouseListener(JTable table) { __table = table;  }
    
	public void mouseClicked(MouseEvent e) { 
	    if (SwingUtilities.isRightMouseButton(e)) { }
	    if (e.getClickCount()==2) {
	        __forwardEventToButton(e); 
        }
    }

    public void mouseReleased(MouseEvent e) { }
    public void mouseEntered (MouseEvent e) { }
    public void mouseExited (MouseEvent e) { }
    public void mousePressed (MouseEvent e) { }
    
    //Component initialization
    public JTableButtonMouseListener() {
      try  {
        jbInit();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }

    private void jbInit()  throws Exception  {
    	dmtable = DataModule1.getDataModule();
    }
}
