/*
 * Starts or stops a per-deck timer from a MIDI button: a data2 above 64 starts it and any lower
 * value stops it. The deck's state decides which array on the shared EksXp10Handler supplies the
 * timer. It uses scratchBeatTimers while the deck is active and its player is not suspended, and
 * beatTimers otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class BeatTimerToggleHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    BeatTimerToggleHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        SoundPlayerPanel soundPlayerPanel = this.deckPanel.getDeck(deckNumber);
        // A deckNumber of -1 is replaced by the index of the deck returned for it. The arrays are
        // then read at deckNumber minus 1, so deck 1 uses slot 0.
        if (deckNumber == -1) {
            deckNumber = soundPlayerPanel.getIndex();
        }
        if (soundPlayerPanel.isActive() && !soundPlayerPanel.getPlayer().isSuspended()) {
            if (data2 > 64) {
                // The start is skipped while the timer already runs, so holding or repeating the
                // press does not restart it.
                if (!this.deckPanel.scratchBeatTimers[deckNumber - 1].isRunning()) {
                    this.deckPanel.scratchBeatTimers[deckNumber - 1].start();
                }
            } else if (this.deckPanel.scratchBeatTimers[deckNumber - 1] != null && this.deckPanel.scratchBeatTimers[deckNumber - 1].isRunning()) {
                this.deckPanel.scratchBeatTimers[deckNumber - 1].stop();
            }
        } else if (data2 > 64) {
            if (!this.deckPanel.beatTimers[deckNumber - 1].isRunning()) {
                this.deckPanel.beatTimers[deckNumber - 1].start();
            }
        } else if (this.deckPanel.beatTimers[deckNumber - 1] != null && this.deckPanel.beatTimers[deckNumber - 1].isRunning()) {
            this.deckPanel.beatTimers[deckNumber - 1].stop();
        }
    }
}
