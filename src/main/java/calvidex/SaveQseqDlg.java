/*
 * Window that writes chosen query sequences to a file as two lines per query: the qdef value, then
 * the seq value, each followed by a newline. The OK handler first asks for a file and opens a
 * writer on it. It then checks that the qseq table exists and collects query IDs using the
 * selected radio button. Those IDs come from the caller's table (column 1) or from queries on bl
 * and bl_filter. For each ID it fetches qdef and seq from qseq into a buffer that is written to
 * the file in one call. Everything runs through the shared data module's database1.
 */
package calvidex;

import com.borland.dbswing.JdbTable;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

  public class SaveQseqDlg extends JFrame {
  DataModule1 dmsq;
  JPanel panel1 = new JPanel();
  JFileChooser chooser=new JFileChooser();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JPanel jPanel1 = new JPanel();
  JRadioButton jRadioButton1 = new JRadioButton();
  JRadioButton jRadioButton2 = new JRadioButton();
  JRadioButton jRadioButton3 = new JRadioButton();
  ButtonGroup buttonGroup1= new ButtonGroup();
  TitledBorder titledBorder1 = new TitledBorder("");
  TitledBorder titledBorder2 = new TitledBorder("");
  JLabel jLabel1 = new JLabel();
  /**
   * qsq runs the table check and the ID lists, while qsq1 fetches each sequence with qsq still
   * positioned on its list, so the two must stay separate datasets.
   */
  QueryDataSet qsq=new QueryDataSet();
  QueryDataSet qsq1=new QueryDataSet();
  /**
   * Table of the window that opened this one; column 1 of its model holds query IDs.
   */
  private JdbTable myjtable;
  Frame myfmain;
  JRadioButton jRadioButton4 = new JRadioButton();
  XYLayout xYLayout1 = new XYLayout();
  
  String message="";
  private JFrame controllingFrame;


  /**
   * Connects to the shared data module, gives qsq a placeholder query on its database, and builds
   * the layout; any layout exception is printed and the window is still created.
   */
  public SaveQseqDlg(Frame frame, String title, boolean modal,JdbTable mytable) {
    

    dmsq=DataModule1.getDataModule();
    qsq.setDisplayErrors(true);
    
    qsq.setQuery(new QueryDescriptor(dmsq.getDatabase1(),
                        new String(""),null,false, Load.ALL));
    myjtable=mytable;
    myfmain=frame;                    
    try {
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public SaveQseqDlg() {
    this(new Frame(), "SaveQseqDlg", false,null);
  }

  /**
   * Uses absolute positioning throughout (null layout, plus XYLayout for the radio panel), sized
   * for a 400x300 window. The four radio buttons share one ButtonGroup, so exactly one is
   * selected, starting with "Current Query only".
   */
  private void jbInit() throws Exception {
     panel1.setLayout(null);
    jButton1.setBounds(new Rectangle(59, 225, 95, 32));
    jButton1.setText("OK");
    jButton1.addActionListener(new SaveQseqDlg_jButton1_actionAdapter(this));
    jButton2.setBounds(new Rectangle(213, 225, 95, 31));
    jButton2.setText("Cancel");
    jButton2.addActionListener(new SaveQseqDlg_jButton2_actionAdapter(this));
    getContentPane().setLayout(null);
    panel1.setPreferredSize(new Dimension(400, 300));
    panel1.setBounds(new Rectangle(0, 0, 400, 300));
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setBounds(new Rectangle(59, 56, 249, 153));
    jPanel1.setLayout(xYLayout1);
    jRadioButton1.setText("Current Query only");
    jRadioButton2.setToolTipText("");
    jRadioButton2.setText("Selected Queries");
    jRadioButton3.setToolTipText("");
    jRadioButton3.setText("Queries without HIT");
    jRadioButton4.setText("All the others Queries");
    jLabel1.setToolTipText("");
    jLabel1.setText("Save Queries sequences in Fasta format");
    jLabel1.setBounds(new Rectangle(39, 19, 302, 30));
    panel1.add(jButton1, null);
    panel1.add(jButton2, null);
    panel1.add(jPanel1, null);
    getContentPane().add(panel1, null);
    panel1.add(jLabel1, null);
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
    buttonGroup1.add(jRadioButton3);
    buttonGroup1.add(jRadioButton4);
    
    // The buttons are added in the order 1, 4, 2, 3, but their Y offsets (16, 47, 77, 108) place
    // them top to bottom as 1, 2, 3, 4.
    jPanel1.add(jRadioButton1,    new XYConstraints(27, 16, 198, -1));
    jPanel1.add(jRadioButton4,    new XYConstraints(27, 108, 198, 22));
    jPanel1.add(jRadioButton2,   new XYConstraints(27, 47, 198, 22));
    jPanel1.add(jRadioButton3,   new XYConstraints(27, 77, 198, 22));
    jRadioButton1.setSelected(true);
    }
    
  
  public void jButton1_actionPerformed(ActionEvent e) {
    StringBuffer saving=new StringBuffer();
    // If the chooser is cancelled, no file is touched and control falls through to dispose.
    if (chooser.showSaveDialog(SaveQseqDlg.this)==JFileChooser.APPROVE_OPTION) {
          saving.append(chooser.getSelectedFile().toString());
          // FileWriter creates or truncates the file as soon as the user approves, so the file
          // exists even if a later step fails; try-with-resources closes it in every case.
          try (BufferedWriter out = new BufferedWriter(new FileWriter(saving.toString()))) {
              StringBuffer seqtosave=new StringBuffer();
              
             //Let's check whether the table exist
              
          qsq.setQuery(new QueryDescriptor(dmsq.database1,
                          "show tables like 'qseq'",
                          null, true, Load.ALL));
                  qsq.open();
                  if (!(qsq.isEmpty())){
                      qsq.close();
                           if (jRadioButton1.isSelected()){
                              System.out.println("current row="+myjtable.getModel().getValueAt(myjtable.getSelectedRow(),1));
                              // After open, the dataset sits on its first row, so only the first
                              // matching qseq row is written for the current query.
                              qsq.setQuery(new QueryDescriptor(dmsq.database1,
                                  "SELECT qdef, seq FROM qseq "+
                                  "WHERE qseqID = ?",
                                  idParameter(String.valueOf(myjtable.getModel().getValueAt(myjtable.getSelectedRow(),1))), true, Load.ALL));
                              qsq.open();
                              
                              seqtosave.append(qsq.getString(0)+"\n");
                              seqtosave.append(qsq.getString(1)+"\n");
                              qsq.close();
                              
                          }else{
                          if (jRadioButton2.isSelected()){
                              // Indices come back in ascending view order.
                              int[] rows=myjtable.getSelectedRows();
                              String oldelements="";
                              String newelements="";
                              for (int i=0;i<rows.length;i++){
                                  newelements=myjtable.getModel().getValueAt(rows[i],1).toString();
                                  
                                  // Only a repeat of the immediately preceding ID is skipped:
                                  // selected rows with IDs 5, 5, 7, 5 write the sequences for 5, 7
                                  // and 5.
                                  if (!oldelements.equals(newelements)){
                                  System.out.print(i+"="+rows[i]+"\tid="+newelements+"\n");
                                    qsq.setQuery(new QueryDescriptor(dmsq.database1,
                                          "SELECT qdef, seq FROM qseq "+
                                          "WHERE qseqID = ?",
                                          idParameter(newelements), true, Load.ALL));
                                    qsq.open();
                                    seqtosave.append(qsq.getString(0)+"\n");
                                    seqtosave.append(qsq.getString(1)+"\n");
                              qsq.close();
                         
                                  }
                                  oldelements=newelements;
                              }
                           }else{
                          if (jRadioButton3.isSelected()){
                          // DISTINCT lists each query once among the bl rows with L_S equal to 0.
                          qsq.setQuery(new QueryDescriptor(dmsq.database1,
                                  "SELECT DISTINCT(QUERY) FROM bl WHERE L_S=0",
                          null,true, Load.ALL));
                          qsq.open();
                          // The emptiness check guards the do-while, which reads the first row
                          // before calling next; next returns false after the last row.
                          if (!(qsq.isEmpty())){
                              do {
                                System.out.println("Query ID="+qsq.getInt(0));
                                // The ID is read as an int and placed straight into the SQL text,
                                // so this path handles only integer query IDs.
                                qsq1.setQuery(new QueryDescriptor(dmsq.database1,
                                              "SELECT qdef, seq FROM qseq "+
                                              "WHERE qseqID = "+
                                              qsq.getInt(0),null, true, Load.ALL));
                                            qsq1.open();
                                seqtosave.append(qsq1.getString(0)+"\n");
                                seqtosave.append(qsq1.getString(1)+"\n");
                                qsq1.close();
                                } while(qsq.next());
                            }
                           qsq.close();  
                           }else{
                          //all the others queries
                          if (jRadioButton4.isSelected()){
                            // Lists queries that have rows in bl but no row at all in bl_filter.
                            qsq.setQuery(new QueryDescriptor(dmsq.database1,
                                  "SELECT DISTINCT bl.QUERY "+
                                  "FROM bl "+
                                  "WHERE bl.QUERY NOT IN "+
                                  "(SELECT bl_filter.QUERY "+
                                  "FROM bl_filter)",
                          null,true, Load.ALL));
                          qsq.open();
                          if (!(qsq.isEmpty())){
                              do {
                                System.out.println("Query ID="+qsq.getInt(0));
                                qsq1.setQuery(new QueryDescriptor(dmsq.database1,
                                              "SELECT qdef, seq FROM qseq "+
                                              "WHERE qseqID = "+
                                              qsq.getInt(0),null, true, Load.ALL));
                                            qsq1.open();
                                            seqtosave.append(qsq1.getString(0)+"\n");
                                            seqtosave.append(qsq1.getString(1)+"\n");
                                qsq1.close();
                                } while(qsq.next());
                            }
                           qsq.close(); 
                          
                          }}}}
                 }else{qsq.close();
                  //the table does not exist: alert the user
                  System.out.println("no table.....");
                   // The chosen file has already been created, and it is written empty below.
                   message= "<html>No Queries sequences...<br>"+
                            "Please Import first the Queries Fasta file.<br>"+
                            "(Menu: Open->Import Queries Fasta file)<br> - and try again...</html>";
                      JOptionPane.showMessageDialog(controllingFrame, message,
                            "No Queries sequences", JOptionPane.WARNING_MESSAGE);  
                 }      
              
               // All records are written in one call at the end. Any exception above skips this
               // write and shows an error message.
               out.write(seqtosave.toString());
               
               seqtosave.delete(0,seqtosave.length());
          
            out.close();
          }catch (Exception f){
            // Catches file and database errors alike; the message shows the chosen path and the
            // exception text.
            System.err.println("Error: " + f.getMessage());
            message= "<html>ERROR...<br>I could not save the Queries sequences to:<br>"+saving+
                     "<br>"+f.getMessage()+"</html>";
            JOptionPane.showMessageDialog(controllingFrame, message,
                  "ERROR Saving Queries sequences", JOptionPane.ERROR_MESSAGE);
          }
         }
    
    // The window closes whether the save succeeded, failed (after its message) or was cancelled in
    // the file chooser.
    this.dispose();
  }

  /**
   * Closes the window without opening a file or querying anything.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Binds value to the single ? in the qseq lookups as a string parameter named P0.
   */
  private static ParameterRow idParameter(String value) {
    ParameterRow params = new ParameterRow();
    params.addColumn("P0", Variant.STRING);
    params.setString("P0", value);
    return params;
  }
  
}
