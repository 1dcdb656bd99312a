/*
 * Passes every action event from its button on to the dialog's handleOk, without reading the
 * event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LegacyOkListener implements ActionListener
{
   private SkinOptionsDialog owner;
   LegacyOkListener(SkinOptionsDialog x)
   {
      owner=x;
   }
   public final void actionPerformed(ActionEvent event)
   {
      owner.handleOk();
   }
}
