/*
 * MIDI stroke action that records whether a deck's cue button is down (data2 above the center
 * value) in cuePressed, then updates that deck's jog state.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PressStateStrokeHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  PressStateStrokeHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    owner.cuePressed.put(i, midistroke.getData2() > owner.midiCenterValue);
    owner.setJogState(i);
  }
}
