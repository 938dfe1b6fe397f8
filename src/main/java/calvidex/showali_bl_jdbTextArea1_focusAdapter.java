/*
 * Forwards each focus-gained event on a showali_bl text area to that window's
 * jdbTextArea1_focusGained method.
 */
package calvidex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class showali_bl_jdbTextArea1_focusAdapter extends FocusAdapter {
  showali_bl adaptee;

  showali_bl_jdbTextArea1_focusAdapter(showali_bl adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jdbTextArea1_focusGained(e);
  }
}
