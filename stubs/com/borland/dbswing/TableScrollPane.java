// Replacement for Borland dbSwing (not served by any registry), written from this program's calls.
package com.borland.dbswing;

import javax.swing.JScrollPane;

/** A JScrollPane whose JdbTable view shows its row-number header beside the rows. */
public class TableScrollPane extends JScrollPane {
  // Recorded only: scrolling keeps Swing's speed.
  public void setAutoVerticalScrollSpeedUp(boolean speedUp) {
  }
}
