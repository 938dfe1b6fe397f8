/*
 * Forwards each action event to the button1_actionPerformed handler of the
 * jamblast5framemain_AboutBox instance that was given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jbdb1framemain_AboutBox_button1_actionAdapter implements ActionListener
{
  jamblast5framemain_AboutBox adaptee;

  jbdb1framemain_AboutBox_button1_actionAdapter(jamblast5framemain_AboutBox adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.button1_actionPerformed(e);
  }
}
