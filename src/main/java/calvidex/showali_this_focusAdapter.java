/*
 * Keeps a showali reference but overrides nothing, so focus events hit FocusAdapter's empty
 * methods.
 */
package calvidex;

import java.awt.event.FocusAdapter;

class showali_this_focusAdapter extends FocusAdapter {
   private showali adaptee;

   showali_this_focusAdapter(showali adaptee) {
      this.adaptee = adaptee;
   }
}
