/*
 * MIDI stroke action that records whether a deck's hold button is down (data2 above the center
 * value) in the controller's loopPressed map, then refreshes that deck's loop LED. The pad
 * handlers read this map to decide between deleting a cue point and triggering it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class HoldStateStrokeHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  HoldStateStrokeHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    owner.loopPressed.put(i, midistroke.getData2() > owner.midiCenterValue);
    owner.updateLoopLed(i);
  }
}
