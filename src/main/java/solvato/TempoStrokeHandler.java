/*
 * MIDI stroke action that moves the master fader in the master effects volume-gain panel to the
 * stroke's data2 value, whichever deck sent it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoStrokeHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  TempoStrokeHandler(Synq2000Controller midicontroller) {}

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    MasterEffectsPanel.getInstance().getVolumeGainPanel().getMasterFader().setPosition(midistroke.getData2());
  }
}
