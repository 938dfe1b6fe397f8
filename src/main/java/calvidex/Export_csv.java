package calvidex;

import com.borland.dbswing.JdbTable;

import java.io.BufferedWriter;
import java.io.FileWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Writes tab-separated text despite the name: one header line, then one line per row in view
 * order. Values are not quoted or escaped, so a tab or newline in a cell breaks the layout. A null
 * cell is written as "null".
 */
public class Export_csv{
	public Export_csv(JdbTable jdbTable1, StringBuffer file_path){
            // create a writer that attaches to the output file
            // don't attempt to append
	 try (FileWriter fout = new FileWriter(file_path.toString())) {

            // add in buffering so writes don't necessarily go to disk
            // data is written to buffer and flushes to disk when buffer is full
            BufferedWriter out = new BufferedWriter(fout);

            //write the whole model to the file
        StringBuffer line = new StringBuffer();
        int nrow = jdbTable1.getRowCount();
        int ncol = jdbTable1.getColumnCount();
        JTableHeader jTableHeader1 = jdbTable1.getTableHeader();
		TableColumnModel mycolmodel = jTableHeader1.getColumnModel();
		int numColumns = mycolmodel.getColumnCount();
		
        for (int i=0;i<numColumns;i++){
		 // Every header value must be a JLabel. Any other type throws ClassCastException and ends
		 // the export.
		 line.append(((JLabel)jTableHeader1.getColumnModel().getColumn(i).getHeaderValue()).getText());
            if((i+1) < numColumns)line.append("\t");
        }
        line.append("\n");
        out.write(line.toString());
        line.delete(0,line.length());
        
        for (int i=0;i<nrow;i++){
            for (int j=0;j<ncol;j++){
               line.append(jdbTable1.getValueAt(i,j));
               if((j+1) < ncol)line.append("\t");
            }
            line.append("\n");
            out.write(line.toString());
            line.delete(0,line.length());
            }

            out.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
            JOptionPane.showMessageDialog(null, "<html>ERROR...<br>I could not export the table to:<br>"+
                    file_path+"<br>"+e.getMessage()+"</html>", "ERROR Export", JOptionPane.ERROR_MESSAGE);
            }
	}
	
}
