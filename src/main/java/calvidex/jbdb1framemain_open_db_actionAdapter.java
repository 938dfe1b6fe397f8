/*
 * Forwards each action event to the open_db_actionPerformed handler of the jamblast5framemain
 * instance given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jbdb1framemain_open_db_actionAdapter implements ActionListener{
  jamblast5framemain adaptee;

  jbdb1framemain_open_db_actionAdapter(jamblast5framemain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.open_db_actionPerformed(e);
  }
}
