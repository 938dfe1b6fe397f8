/*
 * Forwards window-closing events on a showali frame to its this_windowClosing, which closes qali.
 */
package calvidex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class showali_this_windowAdapter extends WindowAdapter {
  showali adaptee;

  showali_this_windowAdapter(showali adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
