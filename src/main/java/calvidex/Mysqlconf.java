/*
 * Shows a dialog for editing the MySQL user, password and host kept in jamblast.ini through
 * Configuration. jbInit lays out the fields, loads the stored values into them and keeps copies in
 * the *_ori fields. testconn checks the entered values by connecting, then creating and dropping a
 * scratch database. OK_actionPerformed runs that test, writes the three keys back when any differs
 * from what was loaded, and closes the dialog only when the test passed. Button clicks reach these
 * methods through the Mysqlconf_*_actionAdapter listeners.
 */
package calvidex;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class Mysqlconf extends JDialog {
  JPanel panel1 = new JPanel();
  JButton OK = new JButton();
  JButton Cancel = new JButton();
  JButton testconn = new JButton();
 

  JTextField host = new JTextField();
  JTextField login = new JTextField();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JPasswordField password = new JPasswordField();
  Configuration conf = new Configuration();
  /**
   * Current entries, read from the text fields by testconn and OK_actionPerformed.
   */
  String Mysql_login = new String("");
  String Mysql_passwd = new String("");
  String Mysql_host = new String("");
    
  /**
   * Values loaded from jamblast.ini in jbInit; OK_actionPerformed compares against them to decide
   * whether to write, and they are not updated after a write.
   */
  String Mysql_login_ori = new String("");
  String Mysql_passwd_ori = new String("");
  String Mysql_host_ori = new String("");
  private JFrame controllingFrame;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * An exception from jbInit is only printed, so the dialog is still built with whatever jbInit
   * set before it failed.
   */
  public Mysqlconf(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
    	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Creates a non-modal dialog with no owner; the empty title is replaced by the one jbInit sets.
   */
  public Mysqlconf() {
    this(null, "", false);
  }

  private void jbInit() throws Exception {
   
    // Grid rows: 0 user, 1 password, 2 host, each with its label in column 0 and its field
    // spanning columns 1 to 2; row 3 holds the test button (columns 0 to 1) and OK (column 2); row
    // 4 holds Cancel.
    panel1.setLayout(gridBagLayout1);
    OK.setText("OK");
    OK.addActionListener(new Mysqlconf_OK_actionAdapter(this));
    Cancel.setText("Cancel");
    Cancel.addActionListener(new Mysqlconf_Cancel_actionAdapter(this));
    testconn.setToolTipText("Test first if the connection to the MySQL server is OK");
    testconn.setText("Test Connection");
    testconn.addActionListener(new Mysqlconf_testconn_actionAdapter(this));
    host.setToolTipText("For local MySql server (on the local computer) use 'localhost'. For remote MySql server enter the machine name or IP");
    // These defaults stay only if reading jamblast.ini throws before the fields are filled below.
    host.setText("localhost");
    login.setToolTipText("Enter you MySQL account (with create/drop database granted)");
    login.setText("root");
    panel1.setBorder(null);
    panel1.setPreferredSize(new Dimension(400, 300));
    jLabel1.setToolTipText("Set the MySql user name");
    jLabel1.setText("MySQL User");
    jLabel2.setToolTipText("Set the MySql password");
    jLabel2.setText("User Password");
    jLabel3.setToolTipText("For local MySql server (on the local computer) use 'localhost'. For remote MySql server enter the machine name or IP");
    jLabel3.setText("MySQL HostName");
  
  
    password.addActionListener(new Mysqlconf_password_actionAdapter(this));
    password.setToolTipText("Enter the MySQL passord");
    this.getContentPane().add(panel1, null);
    panel1.add(host,           new GridBagConstraints(1, 2, 2, 1, 1.0, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(20, 24, 0, 42), 132, 10));
    panel1.add(login,        new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(31, 24, 0, 42), 159, 10));
    panel1.add(jLabel2,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(20, 24, 0, 0), 32, 13));
        
    panel1.add(jLabel3,      new GridBagConstraints(0, 2, 1, 1, 0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(20, 24, 0, 0), 14, 13));
    panel1.add(jLabel1,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(31, 24, 0, 0), 50, 13));
    panel1.add(password,   new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(20, 24, 0, 42), 182, 10));
    panel1.add(OK,          new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(29, 53, 0, 42), 50, 6));
    panel1.add(Cancel,    new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(18, 53, 35, 42), 28, 6));
    panel1.add(testconn,     new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(29, 46, 0, 0), 20, 6));
    // Overrides any title passed to the constructor.
    this.setTitle("MySql connection");
    try {
  
          // Loads the saved settings into both the *_ori copies and the fields; a failure is
          // printed and the defaults remain.
          Mysql_login_ori    = conf.getConfig("jamblast.ini","Mysql_login");
          Mysql_passwd_ori   = conf.getConfig("jamblast.ini","Mysql_passwd");
          Mysql_host_ori     = conf.getConfig("jamblast.ini","Mysql_host");
  
           
    
          login.setText(Mysql_login_ori);
          password.setText(Mysql_passwd_ori);
          host.setText(Mysql_host_ori);
    } catch (Exception e) {
    	System.out.println ("!!!! ERROR from Mysqlconf could not read configs " +
         "jamblast.ini");
    e.printStackTrace();
  }

  }

  /**
   * A confirmation is shown only on success; each failing stage of testconn already shows its own
   * error dialog.
   */
  public void testconn_actionPerformed(ActionEvent e) {

    if(testconn() == 1) {
    	System.out.println ("MySQL connection OK");
     JOptionPane.showMessageDialog(controllingFrame,
                                     "Test OK connection validated.",
                                     "MySQL Connection OK",
                                     JOptionPane.INFORMATION_MESSAGE);

    	
    }

  }

   /**
    * Returns 1 only when three stages succeed in order: log in and list databases (err 1), create
    * tokill_4_jamblast_test (err 2), then drop it (result 1). Each stage runs only if the one
    * before set err, so a valid user without create rights stops at err 1 and gets 0.
    */
   int testconn() {

   Database db = new Database();
   int err = 0;
   int result = 0;
   String sql_statement = "";
   // Reads the fields now, so the test uses unsaved edits rather than the stored settings.
   Mysql_login = login.getText().toString();
   Mysql_passwd = String.valueOf(password.getPassword());
   Mysql_host = host.getText();
 
   /*
    * Test user name and password
    */
   try
   {
      // The URL names no database, so only the server and the credentials are checked.
      db.setConnection(new ConnectionDescriptor("jdbc:mysql://" + Mysql_host + "/",
        Mysql_login, Mysql_passwd, false, "com.mysql.jdbc.Driver"));
    	sql_statement =  "SHOW DATABASES;";
	    db.executeStatement(sql_statement);
	    // A stage counts as passed only if the statement ran without an exception and the database
	    // then reports itself open.
	    if (db.isOpen()) {
	    	err = 1;
	    	System.out.println ("MySQL user OK");
	      }
   
   } catch (Exception e) {
	   err = 0;
   	System.out.println ("!!!! ERROR Not valid user name/passwrd");
    JOptionPane.showMessageDialog(controllingFrame,
        "<html>ERROR...<br>Invalid user name/password.<br>Try again!!!</html>",
        "Invalid User/password",JOptionPane.ERROR_MESSAGE);
    e.printStackTrace();
    }
   /*
    * Create database
    */
   if(err ==1)
   {
    sql_statement =  "CREATE DATABASE tokill_4_jamblast_test;";
	try
	{
	    db.executeStatement(sql_statement);
	    if (db.isOpen()) {
	    	err = 2;
	    	System.out.println ("MySQL create database OK");
	     }	    
	} catch (Exception e) {
	    err=0;
	    System.out.println("!!!! Error, could not create database. Check if you are granted to create MySQL databases");
	    JOptionPane.showMessageDialog(controllingFrame,
	       "<html>ERROR...<br>could not create database.<br>" +
	       " Check if you are granted to create MySQL databases.</html>",
	        "ERROR Create database",JOptionPane.ERROR_MESSAGE);
	    e.printStackTrace();
    }
   }

   /*
    * Drop database
    */
   if(err ==2)
   {
    // If the create succeeded but this drop fails, the scratch database remains, and the next
    // test's CREATE of the same name fails while it exists.
    sql_statement =  "DROP DATABASE tokill_4_jamblast_test;";
    try
    {
         db.setConnection(new ConnectionDescriptor("jdbc:mysql://" + Mysql_host + "/",
    		 Mysql_login, 
    		 Mysql_passwd, 
    		 false, 
    	     "com.mysql.jdbc.Driver"));
	     
	    	db.executeStatement(sql_statement);
		if (db.isOpen()) {
	    	result = 1;
	    	System.out.println ("MySQL drop database OK");
	       }
	    	  } 
    catch (Exception e) {
      System.out.println("!!!! Error, could not drop database. Check if you are granted to drop MySQL databases");
      JOptionPane.showMessageDialog(controllingFrame,
          "<html>ERROR...<br>Could not drop database.<br>" +
          "Check if you are granted to drop MySQL databases.</html>",
          "ERROR Drop database", JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }
    
   }
   
   // Closes the connection whatever the outcome; a failure to close is ignored and does not change
   // the result.
   try {db.closeConnection();
   } catch (Exception e)   {  }
   
   return(result);
  }


  /**
   * Tests first, then saves whatever the outcome: changed values are written even when the test
   * fails, but the dialog then stays open so the user can correct them.
   */
  public void OK_actionPerformed(ActionEvent e) {
    int result = testconn();
 
 
    Mysql_login = login.getText().toString();
    Mysql_passwd = String.valueOf(password.getPassword());
    Mysql_host = host.getText();

 
    // Writes all three keys if any one of them differs from its loaded value.
    if(!Mysql_login_ori.equals(Mysql_login) ||
            !Mysql_passwd_ori.equals(Mysql_passwd) ||
            !Mysql_host_ori.equals(Mysql_host))   {

      try {
          conf.setConfig("jamblast.ini","Mysql_login",Mysql_login);
          conf.setConfig("jamblast.ini","Mysql_passwd",Mysql_passwd);
          conf.setConfig("jamblast.ini","Mysql_host",Mysql_host);
          System.out.println("new Mysql_login:" + Mysql_login);
          // The password is written to the file but not echoed to the console.
          System.out.println("new Mysql_passwd: NOT SHOW");
          System.out.println("new Mysql_host:" + Mysql_host);
        } catch(Exception f) {
        	   System.out.println("!!!! ERROR from Mysqlconf could not read/write " +
        	           "to the config file: jamblast.ini");
        	   JOptionPane.showMessageDialog(controllingFrame,
        	           "<html>ERROR...<br>I could not Read/Write to the configuration file." +
        	           "<br>Check if you have Read/Write permission</html>",
        	            "ERROR Writting conf. file",JOptionPane.ERROR_MESSAGE);
        		f.printStackTrace();
                 } }
    
    // Only a fully passing test closes the dialog.
    if(result == 1) {
    	this.dispose();
    }
  }

  /**
   * Closes without writing anything, so edits in the fields are discarded.
   */
  public void Cancel_actionPerformed(ActionEvent e) {
	  this.dispose();
  }

  public void password_actionPerformed(ActionEvent e) {

  }
}
