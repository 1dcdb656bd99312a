/*
 * Looks up the deck addressed by the stroke and clicks its pitch switch button in code. The
 * stroke's data bytes are never read, so every stroke produces exactly one click.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Clicks the deck's pitch/time switch.
 */
final class ButtonClickHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  ButtonClickHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final SoundPlayerPanel spp = this.controller.getDeck(deckNumber);
    final PitchSwitchButton button = spp.getPitchSwitchButton();
    button.doClick();
  }
}
