/*
 * Shows one alignment hit in its own window. Given the hit key totalHit, it runs two queries with
 * the same parameter: one on bl for the query number and the two titles, one on ali for the
 * alignment text. It writes a header and then the alignment into a monospaced text area. jbInit
 * builds the layout and empty placeholder queries, and ali then replaces those queries and opens
 * them, so ali must run after jbInit. When the text area gains focus, the window reselects its
 * source row in the passed table and moves the shared data module's q1 to the same TOTAL_HIT.
 */
package calvidex;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.JdbTextArea;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class showali extends JFrame {
  private JdbTable myjtable;
  int mySelectedRow;
  Frame myfmain;

  JPanel jPanel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  DataModule1 dmfali;
  QueryDataSet qali = new QueryDataSet();
  Column ALI = new Column();
  JdbTextArea jdbTextArea1 = new JdbTextArea();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qali1 = new QueryDataSet();

  /**
   * Any exception, including a query failure, is printed and the frame is still built; the text
   * area then keeps "no Hit..." if ali never reached setText.
   */
  public showali(
    String totalHit, int mySelectedRow, JdbTable table, Frame mainFrame) {

    try {
      myjtable = table;
      this.mySelectedRow = mySelectedRow;
      myfmain = mainFrame;
      jbInit();
      ali(totalHit);

      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
	  
	// dna.png is resolved next to this class; on an IOException the icon stays null and the frame
	// keeps its default icon.
	BufferedImage icon = null; 
	try {
		  icon = ImageIO.read(getClass().getResource(
		  										"dna.png"));
	  } catch (IOException e) {
		  e.printStackTrace();
	  }
	this.setIconImage(icon);
	  
    dmfali = DataModule1.getDataModule();
    jPanel1.setLayout(borderLayout1);
    jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
    qali.setDisplayErrors(true);
    // Empty SQL with no parameters and execute-on-open off, so nothing runs before ali installs
    // the real query.
    qali.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.
        getDatabase1(), "", null, false, com.borland.dx.sql.dataset.Load.ALL));
    ALI.setColumnName("ALI");
    ALI.setDataType(com.borland.dx.dataset.Variant.STRING);
    ALI.setPreferredOrdinal(0);
    ALI.setServerColumnName("ALI");
    ALI.setSqlType(0);
    jdbTextArea1.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jdbTextArea1.setText("no Hit...");
    jdbTextArea1.setLineWrap(false);
    jdbTextArea1.addFocusListener(new showali_jdbTextArea1_focusAdapter(this));
    this.addWindowListener(new showali_this_windowAdapter(this));
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setPreferredSize(new Dimension(100, 100));
    jPanel1.setToolTipText("");
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.addFocusListener(new showali_this_focusAdapter(this));
    qali1.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.
        getDatabase1(), "", null, true, com.borland.dx.sql.dataset.Load.ALL));
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jScrollPane1.getViewport().add(jdbTextArea1, null);
    qali.setColumns(new Column[] {ALI});
  }

  /**
   * One ParameterRow binds the key as a string to both queries. Only the current row of each
   * dataset after open is read, which is the first matching row.
   */
  void ali(String totalHit) {
// creo le query per leggere titolo e allineamento
    ParameterRow hitParams = new ParameterRow();
    hitParams.addColumn("TOTAL_HIT", Variant.STRING);
    hitParams.setString("TOTAL_HIT", totalHit);
    qali.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.
        database1, "select  TOTAL_HIT, QUERY,Q_TITLE, S_TITLE " +
                       " from bl where TOTAL_HIT = ?", hitParams, true,
                                   com.borland.dx.sql.dataset.Load.ALL));
    qali1.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.
        database1, "select  TOTAL_HIT, ALI" + " from ali where TOTAL_HIT = ?",
                        hitParams, true, com.borland.dx.sql.dataset.Load.ALL));
// apro ali
    qali.open();
    qali1.open();
    jdbTextArea1.setDataSet(qali);
    // For example, QUERY 3 and TOTAL_HIT 17 give the title "query:3, hit:17".
    this.setTitle("query:" + qali.getInt("QUERY") + ", hit:" +
                  qali.getInt("TOTAL_HIT"));
// imposto il testo dei due dataset al jtextarea     
    jdbTextArea1.setText("QUERY:  (" + qali.getInt("QUERY") + ")" +
                         qali.getString("Q_TITLE") + "\n");
    jdbTextArea1.append("SUBJECT: " + qali.getString("S_TITLE") + "\n");
    jdbTextArea1.append(qali1.getString("ALI") + "\n");
  } 
 

  /**
   * Closes the header dataset; DISPOSE_ON_CLOSE then disposes the frame.
   */
  void this_windowClosing(WindowEvent e) {
    qali.close();
  }

  void jdbTextArea1_focusGained(FocusEvent e) {
// quando la finestra del text riceve il fuoco fa in modo che la frame principale 
// selezioni il hit relativo
    DataRow dr = new DataRow(dmfali.q1, "TOTAL_HIT");

    dr.setInt("TOTAL_HIT", qali.getInt("TOTAL_HIT"));
    dr.validate();
    // The row is reselected by the index captured at construction, not by key, so it relies on the
    // table's row order not having changed since then.
    myjtable.setRowSelectionInterval(mySelectedRow, mySelectedRow);
    myjtable.changeSelection(mySelectedRow, 0, true, true);

    // Locate.FIRST searches q1 from its first row; when nothing is found, only "no found" is
    // printed.
    if (! (dmfali.q1.locate(dr, com.borland.dx.dataset.Locate.FIRST))) {
      System.out.println("no found");
    }
  }
}
