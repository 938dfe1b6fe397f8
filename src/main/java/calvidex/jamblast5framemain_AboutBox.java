/*
 * Builds a small dialog whose label shows the version text taken from the parent frame and whose
 * OK button disposes it. The constructor copies the version before jbInit, because jbInit puts
 * that text on the label, and pack then sizes the dialog to fit it. The OK button's listener is
 * given this dialog.
 */
package calvidex;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Help | About: the frame's version and an OK button that closes the box.
 */
public class jamblast5framemain_AboutBox extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JLabel label1 = new JLabel();
  JButton button1 = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  String version;

  public jamblast5framemain_AboutBox(jamblast5framemain parent, String title, boolean modal) {
    super(parent, title, modal);
    // Must be read before jbInit runs, since label1 takes its text from this field.
    version = parent.jamblast_version;
    try {
      jbInit();
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setTitle("About");
    panel1.setLayout(borderLayout1);
    // Empty border of 20 pixels at the top, 30 on each side and 10 at the bottom around the label
    // and the button row.
    panel1.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
    label1.setText(version);
    label1.setHorizontalAlignment(SwingConstants.CENTER);
    button1.setText("OK");
    button1.addActionListener(new jbdb1framemain_AboutBox_button1_actionAdapter(this));
    insetsPanel1.add(button1, null);
    panel1.add(label1, BorderLayout.CENTER);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    this.getContentPane().add(panel1, null);
  }

  void button1_actionPerformed(ActionEvent e) {
    dispose();
  }
}
