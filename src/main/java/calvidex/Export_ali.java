package calvidex;

import com.borland.dbswing.JdbTable;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.io.BufferedWriter;
import java.io.FileWriter;

import javax.swing.JOptionPane;

/**
 * Writes the aligned query and subject sequences of the selected hits in FASTA style: a ">" title
 * line, then one sequence line.
 */
public class Export_ali{
	
	DataModule1 dmfali;
	//Oggetti che scandiscono il database
	QueryDataSet qali = new QueryDataSet();
	Column ALI = new Column();
	QueryDataSet qali1 = new QueryDataSet();
	
	public Export_ali(JdbTable jdbTable1, StringBuffer file_path){
	dmfali = DataModule1.getDataModule();
	int[] rowsSelected = jdbTable1.getSelectedRows();
	
	String ali_cut = "";
	StringBuffer exalig = null;
	exalig = new StringBuffer();
	
            // create a writer that attaches to the output file
            // don't attempt to append
	try (FileWriter fout = new FileWriter(file_path.toString())) {

            // add in buffering so writes don't necessarily go to disk
            // data is written to buffer and flushes to disk when buffer is full
            BufferedWriter out = new BufferedWriter(fout);

            ParameterRow hitParam = new ParameterRow();
            hitParam.addColumn(new Column("TOTAL_HIT", "TOTAL_HIT", Variant.STRING));

            // write the query and subject aligned sequences of every selected hit
        for(int i=0;(i<rowsSelected.length);i++){
            // Column 0 of the model holds the TOTAL_HIT key used by both queries.
            hitParam.setString("TOTAL_HIT", String.valueOf(jdbTable1.getModel().getValueAt(rowsSelected[i],0)));
            qali.setQuery(new QueryDescriptor(dmfali.database1, "select  TOTAL_HIT, QUERY,Q_TITLE, S_TITLE  from bl where TOTAL_HIT = :TOTAL_HIT", hitParam, true, Load.ALL));
             qali1.setQuery(new QueryDescriptor(dmfali.database1, "select  TOTAL_HIT, ALI from ali where TOTAL_HIT = :TOTAL_HIT", hitParam, true, Load.ALL));
            qali.open();
            qali1.open();
    	    // Only the first row of each query is read. Hits whose ALI is null are left out.
    	    ali_cut = qali1.getString("ALI");
    	    	  if(ali_cut != null){
    		    // The alignment is split on runs of newlines. Element 1 holds the query and
    		    // element 3 the subject, and the third space-separated token of each is kept, e.g.
    		    // "a 1 SEQ 9" gives "SEQ".
    		    String[] ali_parts = ali_cut.split("\n{1,}",0); 
    		    exalig.append(">"+qali.getString("Q_TITLE")+"\n");
    		    String[] ali_parts1 = ali_parts[1].split(" {1,}",0);
    		    exalig.append(ali_parts1[2]+"\n");
    		    exalig.append(">"+qali.getString("S_TITLE")+"\n");
    		    String[] ali_parts2 = ali_parts[3].split(" {1,}",0);
    		    exalig.append(ali_parts2[2]+"\n\n");
    		}
            qali.close();
            qali1.close();
            }
            // Output is written only after the loop. Any exception, such as an alignment with
            // fewer than four lines, abandons the export with an error message, and FileWriter has
            // already created or emptied the file.
            out.write(exalig.toString());
            exalig.delete(0,exalig.length());
            out.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
            JOptionPane.showMessageDialog(null, "<html>ERROR...<br>I could not export the alignments to:<br>"+
                    file_path+"<br>"+e.getMessage()+"</html>", "ERROR Export", JOptionPane.ERROR_MESSAGE);
            } finally {
            qali.close();
            qali1.close();
            }
	}
	
}
