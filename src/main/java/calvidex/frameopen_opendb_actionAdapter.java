/*
 * Forwards each action event to the opendb_actionPerformed handler of the frameopen instance given
 * at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frameopen_opendb_actionAdapter implements ActionListener
{
  frameopen adaptee;

  frameopen_opendb_actionAdapter(frameopen adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.opendb_actionPerformed(e);
  }
}
