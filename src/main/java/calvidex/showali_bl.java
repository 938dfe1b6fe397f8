/*
 * Shows one alignment hit just like showali, but without a source table or main frame. It uses the
 * same two queries on bl and ali, keyed by totalHit, and writes the same header and alignment
 * text. When its text area gains focus, it only moves the shared data module's q1 to that
 * TOTAL_HIT; it neither selects a table row nor sets an icon, size or position.
 */
package calvidex;

import com.borland.dbswing.JdbTextArea;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class showali_bl extends JFrame {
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
 * Does not call pack or set a size, so the caller must size the frame before showing it.
 * Exceptions are printed and the frame is still returned.
 */
public showali_bl(String totalHit) {

  try {
    jbInit();
    ali(totalHit);
  }

  catch(Exception e) {
    e.printStackTrace();
  }
}


private void jbInit() throws Exception {
  dmfali = DataModule1.getDataModule();
  jPanel1.setLayout(borderLayout1);
  jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
  qali.setDisplayErrors(true);
  // Placeholder with empty SQL that does not execute on open; ali replaces it before opening.
  qali.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.getDatabase1(), "", null, false, com.borland.dx.sql.dataset.Load.ALL));
  ALI.setColumnName("ALI");
  ALI.setDataType(com.borland.dx.dataset.Variant.STRING);
  ALI.setPreferredOrdinal(0);
  ALI.setServerColumnName("ALI");
  ALI.setSqlType(0);
  jdbTextArea1.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
  jdbTextArea1.setText("no Hit...");
  jdbTextArea1.setLineWrap(false);

  jdbTextArea1.addFocusListener(new showali_bl_jdbTextArea1_focusAdapter(this));
  this.addWindowListener(new showali_bl_this_windowAdapter(this));
  
  jPanel2.setBorder(BorderFactory.createEtchedBorder());
  jPanel1.setPreferredSize(new Dimension(100, 100));
  jPanel1.setToolTipText("");
  this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  
  qali1.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.getDatabase1(), "", null, true, com.borland.dx.sql.dataset.Load.ALL));
  this.getContentPane().add(jPanel1, BorderLayout.CENTER);
  jPanel1.add(jScrollPane1, BorderLayout.CENTER);
  jPanel1.add(jPanel2, BorderLayout.NORTH);
  jScrollPane1.getViewport().add(jdbTextArea1, null);
  qali.setColumns(new Column[] {ALI});
}

/**
 * The same key parameter feeds both queries; only the first row of each result is written to the
 * text area.
 */
void ali(String totalHit) {
  ParameterRow hitParams = new ParameterRow();
  hitParams.addColumn("TOTAL_HIT", Variant.STRING);
  hitParams.setString("TOTAL_HIT", totalHit);
  qali.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.database1, "select  TOTAL_HIT, QUERY,Q_TITLE, S_TITLE " +
                             " from bl where TOTAL_HIT = ?", hitParams, true, com.borland.dx.sql.dataset.Load.ALL));
  qali1.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(dmfali.database1, "select  TOTAL_HIT, ALI" +
                             " from ali where TOTAL_HIT = ?", hitParams, true, com.borland.dx.sql.dataset.Load.ALL));
  qali.open();
  qali1.open();
  jdbTextArea1.setDataSet(qali);
  // For example, QUERY 3 and TOTAL_HIT 17 give "query:3, hit:17".
  this.setTitle("query:"+qali.getInt("QUERY") + ", hit:"+qali.getInt("TOTAL_HIT"));
  jdbTextArea1.setText("QUERY:  (" + qali.getInt("QUERY") + ")" + qali.getString("Q_TITLE")+"\n");
  jdbTextArea1.append("SUBJECT: " + qali.getString("S_TITLE")+"\n");
  jdbTextArea1.append(qali1.getString("ALI")+"\n");
  
  }

/**
 * Closes qali when the window closes; DISPOSE_ON_CLOSE then disposes the frame.
 */
void this_windowClosing(WindowEvent e) {
  qali.close();
}



void jdbTextArea1_mouseClicked(MouseEvent e) {
  
}

/**
 * Builds a TOTAL_HIT-only key over q1 and moves q1 to the first match; when nothing is found, only
 * "no found" is printed to stdout.
 */
void jdbTextArea1_focusGained(FocusEvent e) {
	DataRow dr = new DataRow(dmfali.q1, "TOTAL_HIT");
    dr.setInt("TOTAL_HIT", qali.getInt("TOTAL_HIT"));
    dr.validate();
    
    if (!(dmfali.q1.locate(dr, com.borland.dx.dataset.Locate.FIRST))) {
      System.out.println("no found");
    }
}


}
