/*
 * Forwards each action event to the jMenuHelpAbout_actionPerformed handler of the
 * jamblast5framemain instance that was given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jbdb1framemain_jMenuHelpAbout_ActionAdapter implements ActionListener
{
  jamblast5framemain adaptee;

  jbdb1framemain_jMenuHelpAbout_ActionAdapter(jamblast5framemain adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuHelpAbout_actionPerformed(e);
  }
}
