package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Clicks the deck's option button when the value reaches the threshold.
 *
 */
final class ClickOnThresholdAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    ClickOnThresholdAction(AbstractDeckController owner) {
        this.owner = owner;
    }

    /**
     * Handles the performing of the current MIDI stroke.
     *
     * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
     * @param deck ordinal designator of a deck receiving MIDI data to handle.
     */
    @Override
    public final void perform(MidiStroke currentStroke, int deck) {
        if (currentStroke.getData2() >= owner.ledOnValue) {
            // Unlike the play button clicks, this click runs on the calling thread, not through
            // invokeLater.
            owner.getDeck(deck).getOptionButton().doClick(0);
        }
    }
}
