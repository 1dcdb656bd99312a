package solvato;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

/**
 * Tells a short press from a long hold using a 500 ms delayed task.
 */
final class SwitchPitchTimeHandler extends MidiStrokeAction {
  final MidiDeckController controller;

  SwitchPitchTimeHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  /**
   * NOTE_ON arms the delayed task. NOTE_OFF, if padLedState for the deck is still false, runs the
   * plain switch action. deckNumber is 1-based.
   */
  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    if (midiStroke.getComand() == MidiKeymap.STATUS_NOTE_ON) {
      final DelayedPitchRangeTask task = new DelayedPitchRangeTask(this,
          deckNumber,
          midiStroke);
      // A cancelled java.util.Timer cannot schedule again, so every press gets a new one.
      this.controller.lcdTimer2 = new Timer();
      this.controller.lcdTimer2.schedule(task, 500L);
    } else if (midiStroke.getComand() == MidiKeymap.STATUS_NOTE_OFF) {
      if (!this.controller.padLedState[deckNumber - 1]) {
        this.controller.lcdTimer2.cancel();
        this.controller.lcdTimer2.purge();
        final MidiStrokeAction action = (MidiStrokeAction) this.controller
            .getActionMap().get(ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        action.perform(midiStroke, deckNumber);
      }
      // Resets the flag so the next press starts from the short-press state.
      this.controller.padLedState[deckNumber - 1] = false;
    }
  }
}
