/*
 * Forwards each action event to the dropdb_actionPerformed handler of the frameopen instance given
 * at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frameopen_dropdb_actionAdapter implements ActionListener
{
  frameopen adaptee;

  frameopen_dropdb_actionAdapter(frameopen adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.dropdb_actionPerformed(e);
  }
}
