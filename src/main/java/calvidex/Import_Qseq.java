/*
 * Loads a FASTA file of query sequences into the qseq table. It drops and recreates qseq first, so
 * each import replaces the previous contents. The file is then read line by line: a '>' line
 * begins a record, and the lines that follow are joined into its sequence. Each finished record is
 * written as one row through insertSeq, using the shared connection from DataModule1.
 */
package calvidex;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class Import_Qseq{
	
	DataModule1 dmimportQ;
	QueryDataSet qseq = new QueryDataSet();
	
	public Import_Qseq(String my_file){
	dmimportQ = DataModule1.getDataModule();
	int update = 0;
	int create = 0;
	int success = 0;
	try{
		 // A failed drop or create is only printed, and the import still goes on to read the file.
		 update = dmimportQ.database1.executeStatement("DROP TABLE IF EXISTS qseq");
		 System.out.println("DROPED table qseq="+update);
		 } catch(DataSetException k){
		 System.out.println("dropped table qseq failed="+-2);
		}
		try{
		create = dmimportQ.database1.executeStatement("CREATE TABLE qseq (qseqID int NOT NULL AUTO_INCREMENT, PRIMARY KEY (qseqID), qdef text, seq MEDIUMTEXT) ENGINE = MYISAM;");
		System.out.println("created qseq="+create);
		} catch (DataSetException k){
		System.out.println("create table qseq failed="+-2);
		}
		
		System.out.println("file="+my_file);
		
	// Any read or insert error stops the import with an error message. Records already inserted
	// stay, since MyISAM has no transactions to undo them.
	try (FileReader fin = new FileReader(my_file)) {
    	BufferedReader brin = new BufferedReader(fin);
    	System.out.println("FileReader");
    	BufferedReader in = new BufferedReader(brin);
    	
    	System.out.println("BufferedReader");
    	
    	int success1 = 0;
    	
    	String ssfid = "";
    	String qdef = "";
    	String seqtest = "";
    	
    	String line = null;
    	int seqc = 0;
    	System.out.print("# seq readed=");
        
    	// a '>' line starts a new record: store the previous one, then keep its header
    	while ((line = in.readLine()) != null){
    		// Blank lines are skipped, which also keeps charAt(0) from failing on an empty line.
    		if(line.length() > 0){
    		if(line.charAt(0) == '>'){
				// Example: the lines ">a", "AC", "GT", ">b", "TT" store (">a", "ACGT") when ">b"
				// is read. The stored header keeps its '>'. A header with no sequence lines is not
				// stored, because its sequence is still empty when the next header replaces it.
				if(ssfid != "" && qdef != ""){
				 seqc++;
				 System.out.print(seqc+",");
	     		 success = insertSeq(qdef, ssfid);
				 seqtest = "";
				}
				
				qdef = line;
					ssfid = "";
	    		} if(line.charAt(0) != '>'){
	    		ssfid = ssfid + line;
	    		}
	    		}
	    	}
	    	// The last record has no following '>' line, so it is stored here after the loop ends.
	    	if(ssfid != "" && qdef != ""){
			 seqc++;
			 System.out.println(seqc);
     		 success1 = insertSeq(qdef, ssfid);
			} else {
			System.out.println("Warning no last seq????!!!!........");
			}
        in.close();
        fin.close();
		System.out.println("Fasta file ended....");
        } catch (Exception r){
	    	System.out.println("!!! WARNING I could not read Queries fasta file file : "+my_file);
	    	JOptionPane.showMessageDialog(null, "<html>ERROR...<br>I could not import the Queries fasta file:<br>"+
	    		my_file+"<br>"+r.getMessage()+"</html>", "ERROR Import", JOptionPane.ERROR_MESSAGE);
	    	}
	}

	// inserts one query sequence record
	private int insertSeq(String qdef, String seq) throws SQLException{
		// The values are bound as parameters, so quotes in a header or sequence go in as text. The
		// statement is closed even when the insert throws, and the returned row count is 1 for a
		// successful insert.
		PreparedStatement ps = dmimportQ.database1.getJdbcConnection().prepareStatement("INSERT INTO qseq (qdef,seq) VALUES (?,?)");
		try{
			ps.setString(1, qdef);
			ps.setString(2, seq);
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
}
