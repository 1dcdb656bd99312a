/*
 * When the stroke's second data byte is above 64, activates the current selection in the right
 * deck's playlist table. The stroke's deck number is never used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SeekEndHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  SeekEndHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
      if (midiStroke.getData2() > 64) {
          SoundPlayerPanel player = this.controller.getRightDeck();
          player.getPlaylistView().getTable().activateSelection();
      }
  }
}
