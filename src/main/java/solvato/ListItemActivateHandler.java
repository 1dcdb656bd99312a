/*
 * Calls toggle on the activate button of the addressed deck's playlist view once per stroke,
 * whatever the stroke's data bytes are.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ListItemActivateHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  ListItemActivateHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final SoundPlayerPanel player = this.controller.getDeck(deckNumber);
    final ControlItemBase button = player.getPlaylistView()
        .getActivateButton();
    button.toggle();
  }
}
