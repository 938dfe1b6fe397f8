/*
 * Shows table cell values as flat, borderless button text: orange on the table's selection
 * background when the cell is selected, and blue on the table background otherwise.
 */
package calvidex;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ButtonRenderer extends JButton 
        implements TableCellRenderer 
{

    public ButtonRenderer() {
        setBackground(SystemColor.activeCaptionBorder);
        setBorderPainted(false); 
        setContentAreaFilled(false);
    }

    /**
     * The same component is reconfigured and returned for every cell; a null value shows as empty
     * text.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int rowa, int columna) {
        if (isSelected) {
            setForeground(Color.ORANGE);
            setBackground(table.getSelectionBackground());
        }
        else {
            setForeground(Color.BLUE);
            setBackground(table.getBackground());
        }
        setText(value == null ? "" : value.toString());
        return this;
    }
}
