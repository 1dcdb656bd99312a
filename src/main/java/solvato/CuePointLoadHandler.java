/*
 * Handles the first sample-slot button of a deck: a press stores the press time and toggles slot
 * 0. A release more than 500 ms after the last press clears slot 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CuePointLoadHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  CuePointLoadHandler(HerculesDeckController inController) {

    owner = inController;

  } /* CuePointLoadHandler */



  /*
   * Handles strokes for the first sample slot.
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    /* handle button press */
    if (inStroke.getData2() > owner.midiCenterValue) {
      owner.lastCuePressTime = System.currentTimeMillis();
      owner.toggleSampleSlot(inDeck, 0);
    } else if (System.currentTimeMillis() - owner.lastCuePressTime > 500L) {
      // A release is any data2 at or below 64. A quicker release, say 300 ms after the press, does
      // nothing.
      owner.clearSampleSlot(inDeck, 0);
    }

  } /* perform */



  private HerculesDeckController owner;

} /* CuePointLoadHandler */
