package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Flips the per-deck cue save mode preference.
 */
final class CueSaveModeHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  CueSaveModeHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  /**
   * Only a value above center flips the preference, so one press gives one toggle and the release
   * is ignored.
   */
  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    if (value > this.controller.midiCenterValue) {
      SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckNumber,
          !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckNumber));
    }
  }
}
