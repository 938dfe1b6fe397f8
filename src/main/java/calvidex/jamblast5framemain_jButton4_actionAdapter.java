/*
 * Forwards each action event to the jButton4_actionPerformed handler of the jamblast5framemain
 * instance that was given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jamblast5framemain_jButton4_actionAdapter implements ActionListener
{
  private jamblast5framemain adaptee;

  jamblast5framemain_jButton4_actionAdapter(jamblast5framemain adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton4_actionPerformed(e);
  }
}
