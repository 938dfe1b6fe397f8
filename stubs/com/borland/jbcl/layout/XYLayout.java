// Replacement for Borland jbcl layouts (not served by any registry), written from this program's calls.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/** Places each component at the x, y and size of its XYConstraints. */
public class XYLayout implements LayoutManager2 {
  private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

  public void addLayoutComponent(Component component, Object constraint) {
    constraints.put(component, (XYConstraints) constraint);
  }

  public void addLayoutComponent(String name, Component component) {
  }

  public void removeLayoutComponent(Component component) {
    constraints.remove(component);
  }

  public void layoutContainer(Container parent) {
    for (Component component : parent.getComponents()) {
      XYConstraints c = constraints.get(component);
      if (c != null) {
        Dimension preferred = component.getPreferredSize();
        component.setBounds(c.x, c.y, c.width < 0 ? preferred.width : c.width,
            c.height < 0 ? preferred.height : c.height);
      }
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    Dimension size = new Dimension();
    for (Component component : parent.getComponents()) {
      XYConstraints c = constraints.get(component);
      if (c != null) {
        Dimension preferred = component.getPreferredSize();
        size.width = Math.max(size.width, c.x + (c.width < 0 ? preferred.width : c.width));
        size.height = Math.max(size.height, c.y + (c.height < 0 ? preferred.height : c.height));
      }
    }
    return size;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
