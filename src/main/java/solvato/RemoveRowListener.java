/*
 * Listener for a row's remove button; on a click it asks the MidiMapPanel that owns the row to
 * remove that row.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRowListener implements ActionListener {
   
   private MidiMessageRow row;
   
   RemoveRowListener(MidiMessageRow row) {
      this.row = row;
   }
   
   @Override
   public final void actionPerformed(ActionEvent e) {
      row.owner.removeMidimapRow(row);
   }
}
