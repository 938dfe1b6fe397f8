/*
 * Forwards each action event to the BOK_actionPerformed handler of the mainfilter instance given
 * at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainfilter_BOK_actionAdapter implements ActionListener{
  mainfilter adaptee;

  mainfilter_BOK_actionAdapter(mainfilter adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.BOK_actionPerformed(e);
  }
}
