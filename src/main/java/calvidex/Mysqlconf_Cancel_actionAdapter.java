/*
 * Forwards Cancel button clicks to Cancel_actionPerformed on the Mysqlconf dialog given at
 * construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Mysqlconf_Cancel_actionAdapter implements ActionListener {
  private Mysqlconf adaptee;

  Mysqlconf_Cancel_actionAdapter(Mysqlconf adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Cancel_actionPerformed(e);
  }
}
