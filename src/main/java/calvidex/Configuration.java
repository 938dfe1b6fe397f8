/*
 * Keeps small key=value settings files in a .jamblastrc folder under the user's home directory.
 * checkfile creates the folder and a named file when they are missing, and fills a newly created
 * jamblast.ini with default MySQL connection settings. getConfig reads one key and setConfig
 * rewrites one. Both reopen and parse the whole file on every call, and both throw if checkfile
 * has not made the file first.
 */
package calvidex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Configuration {
private JFrame controllingFrame;
/**
 * Returns 1 when the file is created now, 0 when it already existed or createNewFile returned
 * false, and -1 when it is still absent at the end. An IOException from createNewFile, for example
 * when the folder could not be made, propagates to the caller after the dialog.
 */
public int checkfile(String file) throws Exception{
	int State = 0;
 	int State1 = 0;
   	String config_file_name = file;
   	String path = System.getProperty("user.home")+System.getProperty("file.separator")+".jamblastrc";
   	String fname = path+System.getProperty("file.separator")+file;
   	File pathfile = new File(path);
   	File configfile = new File(fname);
	if (configfile.exists()){
	}
	else {
	// mkdir creates only the last folder level, so this relies on the home directory already
	// existing.
	if(!pathfile.exists()){
	pathfile.mkdir();
	}
   	if(pathfile.exists()){
   	State = 1;
   	System.out.println("Directory: "+path+" created");
   	} else {
   	State = 0;
   	String mess = "<html>ERROR...<br>I could not create the directory:<br>"+path+"<br>Check if you have Read/Write permission</html>";
   		JOptionPane.showMessageDialog(controllingFrame,
   			mess,
   			"ERROR Create folder",
   			JOptionPane.ERROR_MESSAGE);
   	}
   	
	if (configfile.createNewFile()) {
    		System.out.println("new configuration file: "+config_file_name+" created");
    		State1 = 1;
    		// A new jamblast.ini gets the default connection settings. Another new file only makes
    		// sure that jamblast.ini exists: the nested checkfile writes the defaults when it creates
    		// it, and finds an existing one with its settings kept.
    		Configuration con_load = new Configuration();
    		try{
    		con_load.checkfile("jamblast.ini");
    		if (config_file_name.equals("jamblast.ini")) {
    		con_load.setConfig("jamblast.ini","Mysql_login","root");
    		con_load.setConfig("jamblast.ini","Mysql_passwd","");
    		con_load.setConfig("jamblast.ini","Mysql_host","localhost");
    		con_load.setConfig("jamblast.ini","Cur_Path","");
    		}
    		} catch(Exception o){
    		System.out.println("!!! ERROR I could not write to the configuration file: "+fname);
   		String mess = "<html>ERROR...<br>I could not write to the configuration file:<br>"+config_file_name+"<br>In the directory:<br>"+path+"<br>Check if you have Read/Write permission</html>";
   		JOptionPane.showMessageDialog(controllingFrame,
   			mess,
   			"ERROR Writting conf. file",
   			JOptionPane.ERROR_MESSAGE);	
    		o.printStackTrace();
    		}
	} else {
		State1 = 0;
   		System.out.println("!!! ERROR I could not create the configuration file: "+fname);
   		String mess = "<html>ERROR...<br>I could not create the configuration file:<br>"+config_file_name+"<br>In the directory:<br>"+path+"<br>Check if you have Read/Write permission</html>";
   		JOptionPane.showMessageDialog(controllingFrame,
   			mess,
   			"ERROR Create conf. file",
   			JOptionPane.ERROR_MESSAGE);
   		
	}
	if (!configfile.exists()){
		State1 = -1;
	}
    	}	
		
	return State1;
    	
    	
}
/**
 * Throws when the key is missing. A key that is present with an empty value returns an empty
 * string instead.
 */
public String getConfig(String con_file_name, String tag) throws Exception{
	String path = System.getProperty("user.home")+System.getProperty("file.separator")+".jamblastrc"+System.getProperty("file.separator")+con_file_name;
   	String value;
	FileInputStream config = new FileInputStream(path);
	Properties conf = new Properties();
	try {
	conf.load(config);
	} finally {
	config.close();
	}
	value = conf.getProperty(tag);
	config = null;
	conf = null;
	path = null;
	if (value == null){
		throw new Exception("The value '"+ tag +"' does not exist in the file '"+con_file_name+"'");
	}
    	return value;
}
/**
 * The whole file is loaded and closed before the output stream opens, because opening that stream
 * truncates the file. store then writes every key back, with the one changed, under a comment line
 * and a timestamp line.
 */
public void setConfig(String con_file_name, String tag, String newvalue) throws Exception{
   	String path = System.getProperty("user.home")+System.getProperty("file.separator")+".jamblastrc"+System.getProperty("file.separator")+con_file_name;
   	Properties conf = new Properties();
	FileInputStream config = new FileInputStream(path);
	try {
	conf.load(config);
	} finally {
	config.close();
	}
	config = null;
	FileOutputStream fos = new FileOutputStream(path);
	conf.setProperty(tag, newvalue);
	try {
	conf.store(fos,"last updated:");
	} finally {
	fos.close();
	}
	fos = null;
	conf = null;
	path = null;
    	}
}
