/*
 * Shows each table cell value as text with one decimal place, a period as separator and right
 * alignment. One formatter is built in the constructor and reused for every cell.
 */
package calvidex;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class floatCellRenderer extends DefaultTableCellRenderer
{
  private NumberFormat format;
  private int precision = 6;

  floatCellRenderer() { 
    super(); 
    // Locale.US keeps the decimal separator a period on any machine.
    format = DecimalFormat.getNumberInstance(Locale.US); 

    try {
    if (format instanceof DecimalFormat)
      {
        ((DecimalFormat) format).applyPattern("0.0");
      }
  }
  catch (Exception ex)
  {
      System.out.println("ERROR FORMAT..............");
  }

    
  }

  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
  {
    // Called first so the default colors, font and border are set before the text is replaced.
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

    setText(format.format(value));          /// fit the number in column formater
    setHorizontalAlignment(SwingConstants.RIGHT);  /// align right

    return( this );
  }
}
