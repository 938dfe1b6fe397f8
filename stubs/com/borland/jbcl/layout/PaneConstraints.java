// Replacement for Borland jbcl layouts (not served by any registry), written from this program's calls.
package com.borland.jbcl.layout;

/** Where a component goes in a PaneLayout; the program places only its "Root" pane. */
public class PaneConstraints {
  public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
  }
}
