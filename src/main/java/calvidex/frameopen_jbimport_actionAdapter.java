/*
 * Forwards each action event to the jbimport_actionPerformed handler of the frameopen instance
 * that was given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frameopen_jbimport_actionAdapter implements ActionListener
{
  frameopen adaptee;

  frameopen_jbimport_actionAdapter(frameopen adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jbimport_actionPerformed(e);
  }
}
