/*
 * Asks the skin options dialog to reload its skin list each time the action this listener is
 * registered on fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener2 implements ActionListener {
   private SkinOptionsDialog owner;

   RefreshActionListener2(SkinOptionsDialog owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent evt) {
      this.owner.refreshSkinList();
   }
}
