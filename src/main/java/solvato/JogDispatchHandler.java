/*
 * Routes a jog wheel stroke according to the deck's jog mode. Mode 2 drops the stroke at once. On
 * an active deck whose player is not stopped, mode 0 goes to handleJogVinyl and mode 1 goes to
 * handleJogSeek. An inactive or stopped deck sends the stroke to handleJogDefault for any mode
 * other than 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogDispatchHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  JogDispatchHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    if (this.controller.translator.getJogMode(deckNumber) == 2)
      return;
    final SoundPlayerPanel player = this.controller.getDeck(deckNumber);
    if (player.isActive() && !player.getPlayer().isStopped()) {
      switch (this.controller.translator.getJogMode(deckNumber)) {
      case 0:
        this.controller.handleJogVinyl(deckNumber, midiStroke);
        break;
      case 1:
        this.controller.handleJogSeek(deckNumber, midiStroke);
        break;
      // Modes other than 0, 1 or 2 on a playing deck do nothing.
      default:
        break;
      }
    } else {
      this.controller.handleJogDefault(deckNumber, midiStroke);
    }
  }
}
