/*
 * Forwards each action event to the jComboBox1_actionPerformed handler of the jamblast5framemain
 * instance held in a private field.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jbdb1framemain_jComboBox1_actionAdapter implements ActionListener
{
  private jamblast5framemain adaptee;

  jbdb1framemain_jComboBox1_actionAdapter(jamblast5framemain adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jComboBox1_actionPerformed(e);
  }
}
