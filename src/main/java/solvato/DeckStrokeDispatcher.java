package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Routes MIDI input to the given deck. Input is routed differently for each
 * of the controller's MIDI modes 0, 1 and 2.
 *
 */
final class DeckStrokeDispatcher extends MidiStrokeAction {

    private AbstractDeckController owner;

    DeckStrokeDispatcher(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void perform(MidiStroke currentStroke, int deck) {

        // ignore strokes while dragging is disabled
        if (!owner.dragEnabled) {
            return;
        }

        // The jog direction is updated before the mode check, so it changes in every MIDI mode,
        // even one other than 0, 1 or 2.
        owner.updateJogDirection(currentStroke.getData2());

        if (AbstractDeckController.midiMode == 0) {

            Deck activeDeck = owner.getDeck(deck);

            PlayButton pb = null;
            if (activeDeck != null) {
                pb = activeDeck.getPlayButton();
            }

            if (SystemPreferences.getInstance().isVinylMode()) {
                if (!AbstractDeckController.isTimersSuspended()) {
                    owner.forwardStroke(currentStroke, deck);
                } else {
                    // While timers are suspended, the stroke is forwarded at once if the deck has
                    // a vinyl override, no play button, or button state 0 or 2. Otherwise it is
                    // queued.
                    if (owner.vinylOverrides.get(deck) || pb == null || (pb.getState() == 2) || (pb.getState() == 0)) {
                        owner.forwardStroke(currentStroke, deck);
                    } else {
                        owner.queueStroke(deck, currentStroke);
                    }
                }
            } else {
                if (activeDeck != null && (!activeDeck.isActive() || activeDeck.getPlayer().isPaused())) {
                    owner.sendIndexedStroke(deck, currentStroke);
                } else {
                    owner.queueStroke(deck, currentStroke);
                }
            }

        } else if (AbstractDeckController.midiMode == 1) {

            owner.jogStroke(deck, currentStroke);

        } else if (AbstractDeckController.midiMode == 2) {

            owner.pitchStroke(deck, currentStroke);
        }

        // This is recorded even when no mode matches, so lastScratchMode follows jogState after
        // every stroke that passes the drag check.
        owner.lastScratchMode = AbstractDeckController.jogState;
    }
}
