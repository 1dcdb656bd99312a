/*
 * Sets the tempo of the panel passed first to the constructor (held in target) to the second
 * panel's pitch value plus 100, scaled by sourceA's sync BPM over sourceB's.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BpmScaleListener implements ActionListener
{
  private SoundPlayerPanel owner;
  private BeatGridResult sourceA;
  private BeatGridResult sourceB;
  private SoundPlayerPanel target;
  
  BpmScaleListener(SoundPlayerPanel owner, SoundPlayerPanel target, BeatGridResult sourceA, BeatGridResult sourceB)
  {
    this.target = owner;
    this.owner = target;
    this.sourceA = sourceA;
    this.sourceB = sourceB;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // Example: pitch 0 and sync BPMs 128 and 64 give 100 × 128 / 64 = 200.
    this.target.setTempoPercent((this.owner.getPitchValue() + 100.0D) * this.sourceA.syncBpm / this.sourceB.syncBpm);
  }
}
