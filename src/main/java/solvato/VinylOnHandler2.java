/*
 * Handles one deck button in two modes, mirroring the vinyl-off handler. When setJogState(deck)
 * returns true, a press switches vinyl mode on in SystemPreferences. Otherwise the button starts a
 * timer from the mixer's arrays on press and stops it on release. Which array is used depends on
 * whether the deck is active and playing. Decks are numbered from 1, so deck 1 uses index 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class VinylOnHandler2
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    VinylOnHandler2(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        int data = epdms.getData2();
        boolean jogState = this.mixer.setJogState(deck);

        // In this mode the handler returns without touching any timer. A release only returns.
        if (jogState) {
            if (data >= this.mixer.ledOnValue) {
                SystemPreferences.getInstance().setVinylMode(true);
            }

            return;
        }

        SoundPlayerPanel panel = this.mixer.getDeck(deck);

        // The rightReleaseTimers entry is used only while the panel is active, its player is not
        // idle and that entry exists. In every other case, the leftPressTimers entry is tried.
        if (panel.isActive() && !panel.getPlayer().isIdle() &&
                this.mixer.rightReleaseTimers[deck - 1] != null) {
            if (data >= this.mixer.ledOnValue) {
                // Checking isRunning first means a repeated press never calls start on a timer
                // that is already running.
                if (!this.mixer.rightReleaseTimers[deck - 1].isRunning()) {
                    this.mixer.rightReleaseTimers[deck - 1].start();
                }
            } else if (this.mixer.rightReleaseTimers[deck - 1].isRunning()) {
                this.mixer.rightReleaseTimers[deck - 1].stop();
            }
        } else if (this.mixer.leftPressTimers[deck - 1] != null) {
            if (data >= this.mixer.ledOnValue) {
                if (!this.mixer.leftPressTimers[deck - 1].isRunning()) {
                    this.mixer.leftPressTimers[deck - 1].start();
                }
            } else if (this.mixer.leftPressTimers[deck - 1].isRunning()) {
                this.mixer.leftPressTimers[deck - 1].stop();
            }
        }
    }
}
