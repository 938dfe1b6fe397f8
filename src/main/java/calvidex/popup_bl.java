/*
 * Adds a right-click menu to the hit table tableBl with three entries: Select All, Copy and Show
 * Alignemt. Each entry shares this object as its listener, and actionPerformed tells them apart by
 * their label text. On every mouse press and release, PopupListener stores the column and row
 * under the cursor in the shared fields column and row, and it shows the menu only on the
 * platform's popup trigger. Show Alignemt opens a showali window for the selected row.
 * createPopupMenu needs the three-argument constructor first, because the no-argument one never
 * sets tableBl.
 */
package calvidex;

import com.borland.dbswing.JdbTable;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.TransferHandler;
import javax.swing.table.TableColumnModel;

public class popup_bl implements ActionListener, ItemListener{
	JTextArea output;
	JScrollPane scrollPane;
	String newline = "\n";
	private JdbTable table;
	private JdbTable tableBl;
	private JFrame mainFrame;

	/**
	 * Set by PopupListener.maybeShowPopup on every press and release; row comes from pixel height,
	 * so it assumes every row has the same height.
	 */
	int column=0;
	int	row=0; 
	
	DataModule1 dmpopup;

	
globvar popupglobvar = new globvar();	
blastconcat blcnc = new blastconcat();

showali ali_bl = null;

public popup_bl(JdbTable table, JdbTable tableBl, JFrame frame) { // pass the table from central frame
		dmpopup = DataModule1.getDataModule();
		this.table = table;
		this.tableBl = tableBl;
		this.mainFrame = frame;
	
	}

/**
 * The item labels are also the keys tested in actionPerformed, so changing a label means changing
 * the matching equals check as well.
 */
public void createPopupMenu() { // create a popup menu
	JPopupMenu popup = new JPopupMenu();
      // Create the popup menu.
        JMenuItem entry = new JMenuItem("Select All");
	    entry.addActionListener(this);
	    popup.add(entry);
	    JMenuItem entry2 = new JMenuItem("Copy");
	    entry2.addActionListener(this);
	    popup.add(entry2);
   	    JMenuItem entry4 = new JMenuItem("Show Alignemt");
	    entry4.addActionListener(this);
	    popup.add(entry4); 
	    
	
	PopupListener listener = new PopupListener(popup);
    tableBl.addMouseListener(listener);

  }

 /**
  * The cast holds because only the three items from createPopupMenu register this listener.
  */
 public void actionPerformed(ActionEvent event) { // gives interactivity to the objects and performs actions
   JMenuItem source = (JMenuItem)(event.getSource());
  
   tableBl.getValueAt(row, column);
  
   
   // Column 0 of the model at the selected row holds the hit key passed to showali, so it acts
   // only when a row is selected.
   if (source.getText().equals("Show Alignemt") && tableBl.getSelectedRow() >= 0) {
       ali_bl = new showali(
    		   	tableBl.getModel().getValueAt(
    				tableBl.getSelectedRow(), 0).toString(), 
    				tableBl.getSelectedRow(), tableBl, mainFrame);

        // The fixed 450x200 size replaces the packed size. For a 1920x1080 screen the location is
        // ((1920-450)/4, (1080-200)/5) = (367, 176), using integer division.
        ali_bl.setSize(450,200);
        //place the frame toward the upper left of the screen
         Dimension screenSize =
              Toolkit.getDefaultToolkit().getScreenSize();
          Dimension frameSize = ali_bl.getSize();
          ali_bl.setLocation((screenSize.width - frameSize.width) / 4,
              (screenSize.height - frameSize.height)/5);
          ali_bl.setVisible(true);
       ali_bl.setVisible(true);
    }
    
   // Row 0 becomes the anchor, and moving the lead to the last row extends the selection. With 5
   // rows the lead is 4, so rows 0 to 4 end up selected.
   if (source.getText().equals("Select All")) {
       tableBl.getSelectionModel().setSelectionInterval(0, 0); 
       tableBl.getSelectionModel().setLeadSelectionIndex(tableBl.getRowCount()-1); 
    }
    

   // Exports whatever the table's own TransferHandler produces for the current selection; when the
   // table has no handler, nothing is copied.
   if (source.getText().equals("Copy")) {
       TransferHandler handler = tableBl.getTransferHandler();
       if (handler != null) {
            Clipboard clipboard =
                Toolkit.getDefaultToolkit().getSystemClipboard();
            handler.exportToClipboard(tableBl, clipboard,
              TransferHandler.COPY
              );
       }
    }

      
  }

          //Listen for checkbox button state changes.
        public void  itemStateChanged(ItemEvent event) {
            JMenuItem source = (JMenuItem)(event.getSource());
        }

         //Return the last part of the passed-in class's name.
         protected String getClassName(Object o) {
            String classString = o.getClass().getName();
            int dotIndex = classString.lastIndexOf(".");
            return classString.substring(dotIndex+1);
        }



    /** Returns an ImageIcon, or null if the path was invalid. */
    protected static ImageIcon createImageIcon(String path) {
        // A path without a leading "/" is resolved relative to the calvidex package.
        URL imgURL = (popup_bl.class).getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

/**
 * As an inner class it writes the outer column and row fields and reads the outer tableBl.
 */
class PopupListener extends MouseAdapter {

	JPopupMenu popup;
   
	PopupListener(JPopupMenu popupMenu) {
        popup = popupMenu;
    }

    /**
     * Both press and release are checked because platforms differ on which of the two events is
     * the popup trigger.
     */
    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);
    }

    private void maybeShowPopup(MouseEvent e) {
   
    	TableColumnModel columnModel = tableBl.getColumnModel();

        column = columnModel.getColumnIndexAtX(e.getX());
        // For example, with a row height of 16, y = 40 gives row 40/16 = 2.
        row = e.getY()/tableBl.getRowHeight();

        if (e.isPopupTrigger()) {
            popup.show(e.getComponent(),
                       e.getX(), e.getY());
        }
    }

  }

	/**
	 * Only fetches the data module; table, tableBl and mainFrame stay null.
	 */
	public popup_bl() {
	try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
 	dmpopup = DataModule1.getDataModule();
   }

}
