/*
 * Shows numeric table cells right-aligned in scientific notation, using one DecimalFormat set up
 * in the constructor and reused for every cell.
 */
package calvidex;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ScientificCellRenderer extends DefaultTableCellRenderer {
  
    /**
     * The US locale fixes "." as the decimal separator. Under the pattern 0.###E0, 0.000123456
     * renders as 1.235E-4.
     */
    private NumberFormat formatter = DecimalFormat
    .getNumberInstance(Locale.US);

    ScientificCellRenderer() {
        try{
            if(formatter instanceof DecimalFormat) 
            ((DecimalFormat) formatter).applyPattern("0.###E0");
        }
        catch (Exception e){
            System.out.println("ERROR FORMAT..............");
        }    
        
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call sets the selection and focus colours and borders before the text is
        // replaced.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // An empty cell shows nothing. Any other value must be a Number: NumberFormat.format
        // throws IllegalArgumentException otherwise.
        setText( value == null ? "" : formatter.format(value));
        setHorizontalAlignment( SwingConstants.RIGHT );

        return this;
    }
   
}
