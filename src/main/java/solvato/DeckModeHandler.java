/*
 * Stores the stroke's channel as the controller's selected channel, then swaps which of the two
 * deck views is selected.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Selects the channel and updates both deck views.
 **/
final class DeckModeHandler extends MidiStrokeAction {

    /**
     * The owner.
     **/
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     *
     * @param o the controller
     **/
    DeckModeHandler(HerculesMidiController o) {
        owner = o;
    }

    @Override
    public final void perform(MidiStroke v, int mc) {
        // Kept on the controller so later strokes, such as play/pause, act on this deck.
        owner.channelSelect = mc;
        // Channel 1 picks the first view; any other value, not only 2, picks the second.
        if (owner.channelSelect == 1) {
            HerculesMidiController.selectFirstView(owner, owner.deckOneView, true);
            HerculesMidiController.deselectSecondView(owner, owner.deckTwoView, false);
        } else {
            HerculesMidiController.deselectFirstView(owner, owner.deckOneView, false);
            HerculesMidiController.selectSecondView(owner, owner.deckTwoView, true);
        }
    }
}
