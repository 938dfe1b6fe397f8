/*
 * Forwards Return button clicks to the sort frame's jBreturn_actionPerformed, which disposes of
 * that frame.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class sort1_jBreturn_actionAdapter implements ActionListener {
  private sort adaptee;

  sort1_jBreturn_actionAdapter(sort adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBreturn_actionPerformed(e);
  }
}
