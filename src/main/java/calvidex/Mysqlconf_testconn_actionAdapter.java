/*
 * Forwards Test Connection clicks to testconn_actionPerformed on the Mysqlconf dialog given at
 * construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Mysqlconf_testconn_actionAdapter implements ActionListener {
  private Mysqlconf adaptee;

  Mysqlconf_testconn_actionAdapter(Mysqlconf adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.testconn_actionPerformed(e);
  }
}
