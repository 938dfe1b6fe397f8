/*
 * Forwards each item state change to the jComboBox1_itemStateChanged handler of the mainfilter
 * instance held in a private field.
 */
package calvidex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class mainfilter_jComboBox1_itemAdapter implements ItemListener
{
  private mainfilter adaptee;

  mainfilter_jComboBox1_itemAdapter(mainfilter adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.jComboBox1_itemStateChanged(e);
  }
}
