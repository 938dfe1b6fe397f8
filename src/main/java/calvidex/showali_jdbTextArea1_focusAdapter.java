/*
 * Forwards focus-gained events on a showali text area to that window's jdbTextArea1_focusGained
 * method.
 */
package calvidex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class showali_jdbTextArea1_focusAdapter extends FocusAdapter {
  showali adaptee;

  showali_jdbTextArea1_focusAdapter(showali adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jdbTextArea1_focusGained(e);
  }
}
