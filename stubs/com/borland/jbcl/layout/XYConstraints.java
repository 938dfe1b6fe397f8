// Replacement for Borland jbcl layouts (not served by any registry), written from this program's calls.
package com.borland.jbcl.layout;

/** Position and size of a component in an XYLayout; -1 for a size means its preferred size. */
public class XYConstraints {
  final int x;
  final int y;
  final int width;
  final int height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
