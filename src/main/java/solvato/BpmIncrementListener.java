/*
 * Button listener that sets the owner panel's tempo percent to its pitch value plus 100, so a
 * pitch value of 2.5 gives 102.5.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  final class BpmIncrementListener implements ActionListener
  {
    private SoundPlayerPanel owner;
    
    BpmIncrementListener(SoundPlayerPanel owner) {
      this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) { this.owner.setTempoPercent(this.owner.getPitchValue() + 100.0D); }
  }
