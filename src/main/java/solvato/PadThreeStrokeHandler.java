/*
 * MIDI stroke action for cue pad 3 of a deck. While loopPressed marks that deck's hold button as
 * down, any value deletes cue point 3. Otherwise a value at or above the center value calls
 * handleCuePad for pad 3.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PadThreeStrokeHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  PadThreeStrokeHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    if ((Boolean) owner.loopPressed.get(i)) {
      owner.deleteCuePoint(i, 3);
      return;
    }
    if (midistroke.getData2() >= owner.midiCenterValue) {
      owner.handleCuePad(i, 3);
    }
  }
}
