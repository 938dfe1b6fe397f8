/*
 * Forwards each action event to the mainfilter_actionPerformed handler of the jamblast5framemain
 * instance given at construction.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jbdb1framemain_mainfilter_actionAdapter implements ActionListener{
  jamblast5framemain adaptee;

  jbdb1framemain_mainfilter_actionAdapter(jamblast5framemain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mainfilter_actionPerformed(e);
  }
}
