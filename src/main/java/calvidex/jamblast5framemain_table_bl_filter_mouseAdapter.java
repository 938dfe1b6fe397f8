/*
 * Passes only mouse clicks to jamblast5framemain's table_bl_filter_mouseClicked. Every other mouse
 * event keeps MouseAdapter's empty default body.
 */
package calvidex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class jamblast5framemain_table_bl_filter_mouseAdapter extends MouseAdapter
{
  private jamblast5framemain adaptee;

  jamblast5framemain_table_bl_filter_mouseAdapter(jamblast5framemain adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.table_bl_filter_mouseClicked(e);
  }
}
