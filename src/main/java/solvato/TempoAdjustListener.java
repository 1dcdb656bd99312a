/*
 * Nudges the owner's tempo percent by the BPM difference the owner computes for the two beat grids
 * and the third panel, divided by the gap between its sync timer delays.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TempoAdjustListener implements ActionListener
{
  private BeatGridResult sourceA;
  private BeatGridResult sourceB;
  private SoundPlayerPanel sourceC;
  private SoundPlayerPanel owner;
  
  TempoAdjustListener(SoundPlayerPanel owner, BeatGridResult sourceA, BeatGridResult sourceB, SoundPlayerPanel sourceC)
  {
    this.owner = owner;
    this.sourceA = sourceA;
    this.sourceB = sourceB;
    this.sourceC = sourceC;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    int delayGap = this.owner.syncTimer.getDelay() - this.owner.syncHalfTimer.getDelay();
    double bpmDelta = this.owner.calcBpmDelta(this.sourceA, this.sourceB, this.sourceC);
    // Example: pitch 0, delta 0.5 and delays 400 and 200 give 100 + 50 / 200 = 100.25.
    double tempoPercent = this.owner.getPitchValue() + 100.0D + bpmDelta * 100.0D / delayGap;
    this.owner.setTempoPercent(tempoPercent);
  }
}
