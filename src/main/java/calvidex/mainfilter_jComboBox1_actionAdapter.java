/*
 * Forwards each action event to the jComboBox1_actionPerformed handler of the mainfilter instance
 * held in a private field.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainfilter_jComboBox1_actionAdapter implements ActionListener
{
  private mainfilter adaptee;

  mainfilter_jComboBox1_actionAdapter(mainfilter adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jComboBox1_actionPerformed(e);
  }
}
