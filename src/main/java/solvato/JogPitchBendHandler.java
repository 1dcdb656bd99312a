/*
 * Turns each jog-wheel stroke into a signed step through decodeRelativeValue and routes it by the
 * static midiMode. Mode 0 scratches, 1 pitches and 2 bends; any other mode drops the stroke. Pitch
 * and bend run with the timers briefly unsuspended, then suspended again.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogPitchBendHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  JogPitchBendHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* JogPitchBendHandler */



  /*
   * inherits AbstractMidiReceiver
   * Handles jog whells turns.
   * Passes data to the appropriate handler
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    int pitchBend = HerculesDeckController.decodeRelativeValue(inStroke);
    // While a focus key holds reverseJog, deck -1 replaces the stroke's deck for all three modes.
    if (owner.reverseJog)
      inDeck = -1;
    if (HerculesDeckController.midiMode == 0) {
      owner.scratchDeck(inDeck, pitchBend);
    } else if (HerculesDeckController.midiMode == 1) {
      AbstractDeckController.setTimersSuspended(false);
      owner.pitchDeck(inDeck, pitchBend);
      AbstractDeckController.setTimersSuspended(true);
    } else if (HerculesDeckController.midiMode == 2) {
      AbstractDeckController.setTimersSuspended(false);
      owner.bendDeck(inDeck, pitchBend);
      AbstractDeckController.setTimersSuspended(true);
    }

  } /* perform */



  private HerculesDeckController owner;

} /* JogPitchBendHandler */
