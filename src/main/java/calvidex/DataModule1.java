/*
 * Holds one shared MySQL Database connection and the query datasets that other classes reach
 * through getDataModule. On first use it reads the login, password and host from jamblast.ini
 * through Configuration and sets the connection descriptor. It then tests the connection with SHOW
 * DATABASES, shows a single error dialog if any step failed, and finally applies the database and
 * dataset settings.
 */
package calvidex;

import com.borland.dx.dataset.DataModule;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DataModule1 implements DataModule {
  /**
   * The shared instance: it is created and initialized on the first getDataModule call and
   * returned unchanged afterwards.
   */
  private static DataModule1 myDM;

  QueryDataSet q2 = new QueryDataSet();
  QueryDataSet q1 = new QueryDataSet();
  Database database1 = new Database();
  ParameterRow parameterRow1 = new ParameterRow();
  QueryDataSet qtemp = new QueryDataSet();
	private JFrame controllingFrame;

  public DataModule1() {
  }
  /**
   * Exceptions from jbInit are only printed, so getDataModule still hands out the instance when
   * setup fails part way.
   */
  public void Init() {
    try {
      jbInit();
    }
    catch (Exception e) {
	  e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {

	Configuration conf = new Configuration();
	String Mysql_login = new String("");
	String Mysql_passwd = new String("");
	String Mysql_host = new String("");
	String connString ="";
	Boolean err = new Boolean(false);
	
	try	{
	Mysql_login = conf.getConfig("jamblast.ini","Mysql_login");
	Mysql_passwd = conf.getConfig("jamblast.ini","Mysql_passwd");
	Mysql_host = conf.getConfig("jamblast.ini","Mysql_host");
	System.out.println("Mysql_login:"+Mysql_login);
	System.out.println("Mysql_passwd: Not show");
	System.out.println("Mysql_host:"+Mysql_host);
	} catch (Exception o){
	System.out.println("!!!! ERROR from datamodule could not read configs "+"jamblast.ini");
   	JOptionPane.showMessageDialog(controllingFrame,
   		"<html>ERROR...<br>I could not read to the configuration file.<br>Please, check if you have Read/Write permission</html>",
   		"ERROR Reading configuration file",
   		JOptionPane.ERROR_MESSAGE);	
   	o.printStackTrace();
	}
       
       try{
       database1.setConnection(new ConnectionDescriptor("jdbc:mysql://"+Mysql_host+"/", Mysql_login, Mysql_passwd, false, "com.mysql.jdbc.Driver")); 
	} catch(Exception e){
	System.out.println("!!!! ERROR MySQL set connection failed");
	err = true;
	e.printStackTrace();
	}
	try{
	 // Running a statement opens the connection. An open connection is closed again afterwards, so
	 // this only checks reachability.
	 database1.executeStatement("SHOW DATABASES;");
	 
	if(!database1.isOpen()){
	System.out.println("!!!! ERROR MySQL connection test open failed");
	err = true;
	}
	
	if(database1.isOpen()){
	System.out.println("MySQL connection OK...");
	database1.closeConnection();
	}
	} catch(Exception e){
	System.out.println("!!!! ERROR MySQL connection test failed");
	err = true;
	e.printStackTrace();
	}
	
	// err collects failures from the descriptor step and from the test, so the user sees one
	// dialog, not one for each step.
	if(err){
	System.out.println("!!!! ERROR MySQL connection failed");
	JOptionPane.showMessageDialog(controllingFrame,
    		"<html>!!!! ERROR...<br>MySQL connection failed."+
    		"<br>Check your MySQL server and/or your account settings."+
    		"<br>Jamblast application will not run properly...</html>",
    		"MySQL connection failed",
    		JOptionPane.ERROR_MESSAGE);
	}

	// These settings are applied whether or not the connection test passed.
	database1.setTransactionIsolation(java.sql.Connection.TRANSACTION_NONE);
    database1.setUseCaseSensitiveQuotedId(true);
    database1.setUseSchemaName(true);
    database1.setUseSpacePadding(true);
    database1.setUseStatementCaching(true);
    database1.setUseTableName(true);
    q1.setMetaDataUpdate(0);
    q1.setAccumulateResults(false);
    q1.setStoreName("");
    q1.setMaxResolveErrors(0);
    q1.setResolveOrder(null);
    q1.setTableName("");
    q1.setStore(null);
    q1.setSchemaName("");
    q1.setReadOnly(false);
    q1.setResolvable(true);
    q1.setMetaDataUpdate(0);
    q2.setResolveOrder(null);
    q2.setTableName("");
    q2.setMetaDataUpdate(1);
    q2.setMaxRows(-1);
    q2.setMaxDesignRows(50);
  }

  public static DataModule1 getDataModule() {
    if (myDM == null) {
      myDM = new DataModule1();
      myDM.Init();
    }
    return myDM;
  }

  public QueryDataSet getQ2() {
    return q2;
  }
  public QueryDataSet getQtemp() {
    return qtemp;
  }
  public ParameterRow getParameterRow1() {
    return parameterRow1;
  }

  public QueryDataSet getQ1() {
    return q1;
  }

  public Database getDatabase1() {
    return database1;
  }

}
