/*
 * Forwards the OK button's event to SaveQseqDlg.jButton1_actionPerformed, which runs the save.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class SaveQseqDlg_jButton1_actionAdapter implements ActionListener {
  private SaveQseqDlg adaptee;
  SaveQseqDlg_jButton1_actionAdapter(SaveQseqDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
