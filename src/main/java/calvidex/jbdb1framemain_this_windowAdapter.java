/*
 * Passes window-closing events to jamblast5framemain's this_windowClosing. Other window events
 * keep WindowAdapter's empty bodies.
 */
package calvidex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class jbdb1framemain_this_windowAdapter extends WindowAdapter{
  jamblast5framemain adaptee;

  jbdb1framemain_this_windowAdapter(jamblast5framemain adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
