/*
 * Forwards each action event to the cancel_actionPerformed handler of the frameopen instance given
 * at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frameopen_cancel_actionAdapter implements ActionListener
{
  frameopen adaptee;

  frameopen_cancel_actionAdapter(frameopen adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cancel_actionPerformed(e);
  }
}
