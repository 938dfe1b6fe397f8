/*
 * Forwards OK button clicks to OK_actionPerformed on the Mysqlconf dialog given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Mysqlconf_OK_actionAdapter implements ActionListener {
  private Mysqlconf adaptee;

  Mysqlconf_OK_actionAdapter(Mysqlconf adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.OK_actionPerformed(e);
  }
}
