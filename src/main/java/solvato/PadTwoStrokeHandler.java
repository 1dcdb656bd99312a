/*
 * MIDI stroke action for cue pad 2 of a deck. While loopPressed marks that deck's hold button as
 * down, any value deletes cue point 2. Otherwise a value at or above the center value calls
 * handleCuePad for pad 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PadTwoStrokeHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  PadTwoStrokeHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    if ((Boolean) owner.loopPressed.get(i)) {
      owner.deleteCuePoint(i, 2);
      return;
    }
    if (midistroke.getData2() >= owner.midiCenterValue) {
      owner.handleCuePad(i, 2);
    }
  }
}
