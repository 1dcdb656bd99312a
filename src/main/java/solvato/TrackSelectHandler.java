/*
 * On every stroke, asks the controller to refresh the models of the addressed deck through
 * refreshDeckModels. The stroke's data bytes are never read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TrackSelectHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  TrackSelectHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    this.controller.refreshDeckModels(deckNumber);
  }
}
