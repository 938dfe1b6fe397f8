/*
 * Passes only key presses to jamblast5framemain's table_bl_keyPressed. Typed and released events
 * keep KeyAdapter's empty bodies.
 */
package calvidex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class jamblast5framemain_table_bl_keyAdapter extends KeyAdapter
{
  private jamblast5framemain adaptee;

  jamblast5framemain_table_bl_keyAdapter(jamblast5framemain adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
    adaptee.table_bl_keyPressed(e);
  }
}
