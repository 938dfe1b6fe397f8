/*
 * Forwards each action event to the Bevaluate_actionPerformed handler of the mainfilter instance
 * held in a private field.
 */
package calvidex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainfilter_Bevaluate_actionAdapter implements ActionListener
{
  private mainfilter adaptee;

  mainfilter_Bevaluate_actionAdapter(mainfilter adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Bevaluate_actionPerformed(e);
  }
}
