/*
 * Forwards SORT button clicks to the sort frame's jBsort_actionPerformed, which rebuilds and
 * reruns the query.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class sort1_actionAdapter implements ActionListener {
  private sort adaptee;

  sort1_actionAdapter(sort adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBsort_actionPerformed(e);
  }
}
