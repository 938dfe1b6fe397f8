// Replacement for Borland jbcl layouts (not served by any registry), written from this program's calls.
package com.borland.jbcl.layout;

import java.awt.BorderLayout;
import java.awt.Component;

/** The pane placed at "Root" fills the container: the program splits no pane. */
public class PaneLayout extends BorderLayout {
  public void addLayoutComponent(Component component, Object constraints) {
    super.addLayoutComponent(component, CENTER);
  }
}
