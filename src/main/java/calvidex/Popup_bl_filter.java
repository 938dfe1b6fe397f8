/*
 * Attaches a right-click menu to the main result table (__table) and carries out its commands.
 * PopupListener records the clicked cell in row and column on every press or release, then shows
 * the menu when the platform treats the event as a popup trigger. actionPerformed picks a branch
 * by the menu item's text. "Show other HITS" and "Show other HSP" reload the shared data module's
 * q2 dataset and show it in the second table (__table_bl). The other items copy or select rows, or
 * open the alignment and save dialogs. createPopupMenu must be called after construction for any
 * of this to happen.
 */
package calvidex;

import com.borland.dbswing.JdbTable;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDescriptor;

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

public class Popup_bl_filter implements ActionListener, ItemListener {
  JTextArea output;
  JScrollPane scrollPane;
  String newline="\n";
  private JdbTable __table;
  private JdbTable __table_bl;
  private JFrame __myfmain;  
  /**
   * Cell under the last mouse press or release, set by PopupListener before the menu appears; row
   * is derived from the Y coordinate, so it assumes every row has the same height.
   */
  int column=0;
  int row=0;
  DataModule1 dmpopup;
  /**
   * Its new_q and old_q fields remember which query "Show other HITS" last loaded into __table_bl,
   * so a repeat request for the same query skips the reload.
   */
  globvar popupglobvar=new globvar();
  blastconcat blcnc=new blastconcat();
  showali ali=null;

  /**
   * Stores both tables and the frame. mytable must be non-null before createPopupMenu runs,
   * because the listener is attached to it there.
   */
  public Popup_bl_filter(JdbTable mytable, JdbTable mytable_blast, JFrame myfmain) {
    
    dmpopup = DataModule1.getDataModule();
    __table = mytable;
    __table_bl=mytable_blast;
    __myfmain=myfmain;
  
  }

  public Popup_bl_filter() {
    this(null, null, null);
  }

  /**
   * Each item registers this object as its listener, and actionPerformed tells them apart only by
   * their text, so a label changed here must also change in the matching equals check, including
   * "Show Alignemt".
   */
  public void createPopupMenu() {
    
  //Popup  
    
    JPopupMenu popup = new JPopupMenu();
    JMenuItem menuItem = new JMenuItem("Select all");
    menuItem.addActionListener(this);
    popup.add(menuItem);
    JMenuItem copyitem = new JMenuItem("Copy");
    copyitem.addActionListener(this);
    popup.add(copyitem);
    
    JMenuItem sho_all_hit = new JMenuItem("Show other HITS");
    sho_all_hit.addActionListener(this);
    popup.add(sho_all_hit);  
    
    JMenuItem sho_all_hsp = new JMenuItem("Show other HSP");
    sho_all_hsp.addActionListener(this);
    popup.add(sho_all_hsp);  
    
    JMenuItem showalign = new JMenuItem("Show Alignemt");
    showalign.addActionListener(this);
    popup.add(showalign); 
    
    JMenuItem savesqfasta=new JMenuItem("Save Queries sequences");
    savesqfasta.addActionListener(this);
    popup.add(savesqfasta);
    
    //Add listener to components that can bring up popup menus.
    PopupListener popupListener = new PopupListener(popup);
  
    // Only __table gets the menu; __table_bl has no popup of its own.
    __table.addMouseListener(popupListener);
    
  }

  public void actionPerformed(ActionEvent e) {
    JMenuItem mysource = (JMenuItem) e.getSource();
    __table.getValueAt(row,column);
    
    // The dialog receives __table so it can read query IDs from column 1 of the selected rows.
    if (mysource.getText().equals("Save Queries sequences")){
         System.out.println("to save.....");
         SaveQseqDlg mysqseq=new SaveQseqDlg(__myfmain,"Mysqlconf", true,__table);
         mysqseq.setSize(400,300);
         Dimension screenSize_mysqseq = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension dialogSize_mysqseq = mysqseq.getSize();
          // Places the dialog toward the upper left of the screen rather than at its centre: for a
          // 1920x1080 screen and a 400x300 dialog, x = (1920-400)/4 = 380 and y = (1080-300)/5 =
          // 156.
          mysqseq.setLocation((screenSize_mysqseq.width  - dialogSize_mysqseq.width) / 4,
                  (screenSize_mysqseq.height - dialogSize_mysqseq.height) / 5);
         mysqseq.setVisible(true);
      }  
        
    // The alignment window is keyed by column 0 of the selected row; nothing happens when no row
    // is selected (getSelectedRow returns -1).
    if (mysource.getText().equals("Show Alignemt") && __table.getSelectedRow() >= 0){
        ali =new showali(__table.getModel().getValueAt(__table.getSelectedRow(),0).toString(),__table.getSelectedRow(),__table,__myfmain);
        ali.setSize(450,200);
         Dimension screenSize_ali = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension dialogSize_ali = ali.getSize();
       ali.setLocation((screenSize_ali.width  - dialogSize_ali.width) / 4,
               (screenSize_ali.height - dialogSize_ali.height) / 5);
      ali.setVisible(true);
      } 
    
     if (mysource.getText().equals("Show other HSP") && __table.getSelectedRow() >= 0){
        int myselected=0;
        myselected=__table.getSelectedRow();
        // Column 1 holds the query ID and column 2 the hit ID; together they pick every HSP row
        // for that query and hit pair.
        String queryid=__table.getModel().getValueAt(myselected,1).toString();
        String hitid=__table.getModel().getValueAt(myselected,2).toString();
       
        
        // Gives new_q and old_q two different placeholder values so the next "Show other HITS"
        // sees a mismatch and reloads q2, which this branch is about to point at a different
        // query.
        popupglobvar.new_q="-";
        popupglobvar.old_q="+";
            
      try {
          // The old statement is closed before setQuery replaces it; a NullPointerException here
          // is ignored so the new query is still set.
          dmpopup.q2.closeStatement();
      }
      catch (NullPointerException exc){}
     
          // idParameters binds the array in order, so queryid fills the first ? and hitid the
          // second.
          dmpopup.q2.setQuery(
                  new QueryDescriptor(dmpopup.database1,
                  "SELECT * FROM bl WHERE QUERY = ?"+
                  " AND HIT = ?"+
                  " AND HSP > 0",
                  idParameters(new String[] {queryid, hitid}), true, Load.ALL));
            try{ 
                __table_bl.setDataSet(dmpopup.q2);
            }
            catch (NullPointerException exc){ }
            
            __table_bl.setEditable(true);
            
            // Validates and repaints both the table and its row header so the new rows and their
            // header cells show at once.
            __table_bl.validate();
            __table_bl.getRowHeader().repaint();
            __table_bl.repaint();
            __table_bl.getRowHeader().updateUI();
            
            __myfmain.repaint();
     }
    
       if (mysource.getText().equals("Show other HITS") && __table.getSelectedRow() >= 0){
       int myselected=0;
       
       
       myselected=__table.getSelectedRow();
       String queryid=__table.getModel().getValueAt(myselected,1).toString();
       
       
       popupglobvar.new_q=queryid;
       
       // The dataset is reloaded only when the selected query differs from the one shown last; the
       // column alignment below runs on every request either way.
       if (!popupglobvar.new_q.equals(popupglobvar.old_q)){
           popupglobvar.old_q=popupglobvar.new_q;
        
        try {
            dmpopup.q2.closeStatement();
        }
        catch (NullPointerException exc){}
       
            // Returns the rows of bl for this query whose TOTAL_HIT is absent from bl_filter for
            // the same query; both placeholders receive queryid.
            dmpopup.q2.setQuery(
                    new QueryDescriptor(dmpopup.database1,
                    "SELECT * FROM bl "+
                    "WHERE TOTAL_HIT NOT IN "+
                    "(SELECT TOTAL_HIT FROM bl_filter WHERE QUERY = ?) "+
                    "AND QUERY = ?",
                    idParameters(new String[] {queryid, queryid}), true, Load.ALL));
            try{ 
                    __table_bl.setDataSet(dmpopup.q2);
                    // Marks column 0 as the row identifier of q2.
                    dmpopup.q2.getColumn(0).setRowId(true);
            }
            catch (NullPointerException exc){}
            
           __table_bl.setEditable(true);
           
       }
       
       __table_bl.validate();
       __table_bl.getRowHeader().repaint();
       __table_bl.repaint();
       __table_bl.getRowHeader().updateUI();
       
       
       // Widens column 0 by the difference between the two row headers so the later columns line
       // up vertically: with headers 40 and 30 pixels wide and a column 0 width of 100, the result
       // is 110.
       __table_bl.getColumnModel().getColumn(0).setPreferredWidth((__table.getRowHeader().getWidth()-__table_bl.getRowHeader().getWidth())+__table.getColumnModel().getColumn(0).getWidth());
      
       // Starts at 1 because column 0 was sized above; __table_bl must have at least as many
       // columns as __table, or getColumn throws.
       for (int i=1;i<__table.getColumnModel().getColumnCount();i++){
           
           
           __table_bl.getColumnModel().getColumn(i).setPreferredWidth(__table.getColumnModel().getColumn(i).getWidth());
           __table_bl.getColumnModel().getColumn(i).setWidth(__table.getColumnModel().getColumn(i).getWidth());
       }
        __myfmain.repaint();
      }
        
      if (mysource.getText().equals("Select all")){
        __table.getSelectionModel().setSelectionInterval(0, 0);
        __table.getSelectionModel().setLeadSelectionIndex(__table.getRowCount()-1);
      }  
           
    if (mysource.getText().equals("Copy")){
        // Exports the selected cells through the table's own TransferHandler; if the table has
        // none, nothing is copied.
        TransferHandler handler1=__table.getTransferHandler();
        if (handler1 !=null){
           Clipboard clipboard =Toolkit.getDefaultToolkit().getSystemClipboard();
           handler1.exportToClipboard(__table,clipboard,TransferHandler.COPY);
        }
      }
  }

  public void itemStateChanged(ItemEvent e) {
    
    JMenuItem source = (JMenuItem)(e.getSource());
    
  }

  /**
   * Returns the simple class name: "java.lang.String" gives "String", and a name without a dot is
   * returned whole, because lastIndexOf gives -1.
   */
  protected String getClassName(Object o) {
    String classString = o.getClass().getName();
    int dotIndex = classString.lastIndexOf(".");
    return classString.substring(dotIndex + 1);
  }

  /**
   * Checks both press and release events, because platforms differ on which of the two is the
   * popup trigger.
   */
  class PopupListener extends MouseAdapter {
    JPopupMenu popup;

    PopupListener(JPopupMenu popupMenu) {
      popup = popupMenu;
    }

    public void mousePressed(MouseEvent e) {
      maybeShowPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
      maybeShowPopup(e);
    }

    private void maybeShowPopup(MouseEvent e) {
       TableColumnModel columnModel = __table.getColumnModel();
       // getColumnIndexAtX returns -1 when the pointer is to the right of the last column.
       column = columnModel.getColumnIndexAtX(e.getX());
       // For Y = 47 and a row height of 16, row = 2; the result is not bounded by the row count.
       row    = e.getY()/__table.getRowHeight();

      if (e.isPopupTrigger()) {
        
        popup.show(e.getComponent(), e.getX(), e.getY());
      }
    }
  }

  /** Returns an ImageIcon, or null if the path was invalid. */
  protected static ImageIcon createImageIcon(String path) {
    // Class.getResource resolves path relative to the calvidex package unless it starts with "/".
    URL imgURL = Popup_bl_filter.class.getResource(path);
    if (imgURL != null) {
      return new ImageIcon(imgURL);
    } else {
      System.err.println("Couldn't find file: " + path);
      return null;
    }
  }

     private void jbInit() throws Exception {
      dmpopup = DataModule1.getDataModule();
    }

  /**
   * Builds string parameters named P0, P1, and so on in array order, matching the order of the ?
   * marks; every column is declared before any value is set.
   */
  private static ParameterRow idParameters(String[] values) {
    ParameterRow params = new ParameterRow();
    for (int i = 0; i < values.length; i++) {
      params.addColumn("P" + i, Variant.STRING);
    }
    for (int i = 0; i < values.length; i++) {
      params.setString("P" + i, values[i]);
    }
    return params;
  }
}
