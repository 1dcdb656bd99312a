/*
 * Routes a MIDI stroke to the pitch control of the deck for playerNo.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The pitch fader: its value (0..127, centre 64) sets the deck's pitch. */
final class PadVelocityHandler extends MidiStrokeAction {

  private DenonSc2000Controller owner;

  PadVelocityHandler(DenonSc2000Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    // A player number with no deck gives null, and the stroke is then dropped.
    SoundPlayerPanel deck = owner.getDeck(playerNo);
    if (deck != null) {
      // The raw second data byte is passed on; scaling is left to setPitchFromMidi.
      deck.getPitchControl().setPitchFromMidi(stroke.getData2());
    }
  }
}
