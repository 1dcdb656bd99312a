/*
 * Points the deck's shared controller fields at a mixer section: the left section for deck 1, the
 * right section for deck 2. The model field gets that section's filter slider and the pitch
 * control field gets its cutoff button. It then refreshes the effect knobs. PitchJogHandler and
 * PitchToggleHandler act on these fields until another handler repoints them. For other deck
 * numbers only the refresh runs.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchReadHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  PitchReadHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    if (deckNumber == 1) {
      this.controller.leftPlayerModel = MixerPanel2.getInstance()
          .getLeftSection().getFilterSlider();
      this.controller.leftPitchControl = MixerPanel2.getInstance()
          .getLeftSection().getCutoffButton();
    } else if (deckNumber == 2) {
      this.controller.rightPlayerModel = MixerPanel2.getInstance()
          .getRightSection().getFilterSlider();
      this.controller.rightPitchControl = MixerPanel2.getInstance()
          .getRightSection().getCutoffButton();
    }
    this.controller.refreshEffectKnobs(deckNumber);
  }
}
