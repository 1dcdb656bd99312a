/*
 * Ends the vinyl jog on the stroke's deck when the jog wheel is released, but only in midiMode 0.
 * In the other modes the release is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogTouchOffHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  JogTouchOffHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* JogTouchOffHandler */



  /*
   * inherits AbstractMidiReceiver
   * Scratching stop handler.
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    if (HerculesDeckController.midiMode != 0)
      return;

    owner.endVinylJog(inDeck);

  } /* perform */



  private HerculesDeckController owner;

} /* JogTouchOffHandler */
