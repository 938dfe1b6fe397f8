/*
 * Passes window-closing events to frameopen's this_windowClosing. Other window events keep
 * WindowAdapter's empty bodies.
 */
package calvidex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class frameopen_this_windowAdapter extends WindowAdapter
{
  frameopen adaptee;

  frameopen_this_windowAdapter(frameopen adaptee)
  {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e)
  {
    adaptee.this_windowClosing(e);
  }
}
