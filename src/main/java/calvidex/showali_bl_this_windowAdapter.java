/*
 * Forwards window-closing events on a showali_bl frame to its this_windowClosing, which closes the
 * header dataset.
 */
package calvidex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class showali_bl_this_windowAdapter extends WindowAdapter {
  showali_bl adaptee;

  showali_bl_this_windowAdapter(showali_bl adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
