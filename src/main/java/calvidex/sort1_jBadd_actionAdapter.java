/*
 * Forwards Add button clicks to the sort frame's jBadd_actionPerformed, which adds the selected
 * field to the list.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class sort1_jBadd_actionAdapter implements ActionListener {
  private sort adaptee;

  sort1_jBadd_actionAdapter(sort adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBadd_actionPerformed(e);
  }
}
