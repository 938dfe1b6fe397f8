/*
 * Forwards the Cancel button's event to SaveQseqDlg.jButton2_actionPerformed, which closes the
 * window.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class SaveQseqDlg_jButton2_actionAdapter implements ActionListener {
  private SaveQseqDlg adaptee;
  SaveQseqDlg_jButton2_actionAdapter(SaveQseqDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
