/*
 * Draws a table cell's numeric value as a horizontal progress bar whose color depends on the
 * value. setLimits takes a table mapping Integer thresholds to colors and keeps the keys sorted
 * ascending. On each render, getColor picks the color of the greatest threshold strictly below the
 * value, and the bar is then set to that value.
 */
package calvidex;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class IndicatorCellRenderer extends JProgressBar
                                  implements TableCellRenderer {
  /**
   * Threshold-to-color map passed to setLimits; its keys must be Integer or setLimits throws
   * ClassCastException.
   */
  private Hashtable limitColors;
  private int[] limitValues;

  public IndicatorCellRenderer() {
   
    super(JProgressBar.HORIZONTAL);
    setBorderPainted(false);
    setFocusable(true);

  }

  public IndicatorCellRenderer(int min, int max) {
    super(JProgressBar.HORIZONTAL, min, max);
    setBorderPainted(false);
    setFocusable(true);
  }
  
  public Component getTableCellRendererComponent(
                       JTable table, Object value,
                       boolean isSelected, boolean hasFocus,
                       int row, int column) {
    // The value's text is parsed as a double and truncated toward zero, so 42.9 draws as 42; text
    // that is not numeric throws NumberFormatException.
    int newValue = (int)Double.valueOf(value.toString()).doubleValue();
    Color newColor = getColor( newValue );
    // With no matching threshold the foreground stays as the previous cell left it, because this
    // one component renders every cell.
    if (newColor != null)
      this.setForeground( newColor );
    setValue(newValue);
    return this; 
  }


  public void setLimits( Hashtable limits) {
    limitColors = limits;
    int i = 0;
    limitValues = new int[limitColors.size()];
    Enumeration colors = limitColors.keys();
    while (colors.hasMoreElements()) {
        limitValues[i++] = ((Integer)colors.nextElement()).intValue();
    }
    sort(limitValues);
  }

  private Color getColor( int value ) {
     int c = 0;
     Color returnValue = null;
     if (limitValues != null)
     for (c = 0; c < limitValues.length; c++) {
         // Example: thresholds 30 and 70 with colors A and B. A value of 50 gives A, 70 still
         // gives A because the test is strict, 80 gives B, and 20 gives null.
         if (limitValues[c] < value) returnValue = (Color)(limitColors.get(new Integer(limitValues[c])));
     }
     return returnValue;
  }

  /**
   * Selection sort, ascending and in place; getColor relies on this order so that the last match
   * is the greatest threshold.
   */
  private void sort (int[] array) {
    int i, j, minimum;
    int length = array.length;
    for (i = 0; i < (length-1); i++) {
      minimum = i;
      for (j = i+1; j < length; j++) {
        if (array[j] < array[minimum])
          minimum = j;
      }
      int temp = array[i];
      array[i] = array[minimum];
      array[minimum] = temp;
    }
  }

}
