/*
 * Forwards each action event to the BCancel_actionPerformed handler of the mainfilter instance
 * given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainfilter_BCancel_actionAdapter implements ActionListener{
  mainfilter adaptee;

  mainfilter_BCancel_actionAdapter(mainfilter adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.BCancel_actionPerformed(e);
  }
}
