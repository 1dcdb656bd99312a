/*
 * Dispatches a signed jog value to the HerculesMidiController handler for the current static
 * midiMode. The deck choice is the same as in DeckStrokeRouter, but there are no vinyl or
 * play-state checks, no jogwheel disabling and no lastJogState update.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DefaultStrokeHandler extends MidiStrokeAction {
    private HerculesMidiController mixer;

    DefaultStrokeHandler(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int value) {
        int jogValue = this.mixer.getSignedJogValue(stroke);
        int targetDeck = value;
        if (this.mixer.vinylModeActive2) {
            targetDeck = -1;
        }
        if (HerculesMidiController.midiMode == 0) {
            this.mixer.handleDeckAction(targetDeck, jogValue);
        } else if (HerculesMidiController.midiMode == 1) {
            // Timers are unsuspended only for this call and are left suspended afterwards,
            // whatever their state was before.
            AbstractDeckController.setTimersSuspended(false);
            this.mixer.handleModeOneAction(targetDeck, jogValue);
            AbstractDeckController.setTimersSuspended(true);
        } else if (HerculesMidiController.midiMode == 2) {
            AbstractDeckController.setTimersSuspended(false);
            this.mixer.handleModeTwoAction(targetDeck, jogValue);
            AbstractDeckController.setTimersSuspended(true);
        }
    }
}
