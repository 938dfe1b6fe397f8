/*
 * Forwards Del button clicks to the sort frame's jBdel_actionPerformed, which removes the selected
 * row from the sort list.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class sort1_jBdel_actionAdapter implements ActionListener {
  private sort adaptee;

  sort1_jBdel_actionAdapter(sort adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBdel_actionPerformed(e);
  }
}
