// Replacement for Borland dbSwing (not served by any registry), written from this program's calls.
package com.borland.dbswing;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the datasets of the tables and text areas inside a window when that window closes. */
public class DBDisposeMonitor {
  public void setDataAwareComponentContainer(final Container container) {
    ((Window) container).addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close(container);
      }
    });
  }

  private void close(Container container) {
    for (Component component : container.getComponents()) {
      QueryDataSet dataSet = null;
      if (component instanceof JdbTable) {
        dataSet = ((JdbTable) component).getDataSet();
      } else if (component instanceof JdbTextArea) {
        dataSet = ((JdbTextArea) component).getDataSet();
      }
      if (dataSet != null) {
        dataSet.close();
      }
      if (component instanceof Container) {
        close((Container) component);
      }
    }
  }
}
