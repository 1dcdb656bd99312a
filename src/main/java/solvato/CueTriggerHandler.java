/*
 * Starts playback on the addressed deck through playTrack, passing an empty array of follow-up
 * runnables. The stroke's values are never read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueTriggerHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  CueTriggerHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final SoundPlayerPanel player = this.controller.getDeck(deckNumber);
    player.playTrack(new Runnable[0]);
  }
}
