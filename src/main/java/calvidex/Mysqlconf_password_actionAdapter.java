/*
 * Forwards the password field's action event to password_actionPerformed on the Mysqlconf dialog
 * given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Mysqlconf_password_actionAdapter implements ActionListener {
  private Mysqlconf adaptee;

  Mysqlconf_password_actionAdapter(Mysqlconf adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.password_actionPerformed(event);
  }
}
