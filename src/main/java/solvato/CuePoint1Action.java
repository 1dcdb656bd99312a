/*
 * Drives cue point 0 of a deck: deletes it while the deck is held, otherwise jumps to it or sets
 * it on a press.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CuePoint1Action extends MidiStrokeAction {

    private Dj2goFeedback feedback;

    CuePoint1Action(Dj2goFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {
        // setJogState only reads the held flag, and any deck number other than 1 reads deck 2's.
        if (feedback.setJogState(deckIndex)) {
            feedback.deleteCuePoint(deckIndex, 0);
            return;
        }
        int value = stroke.getData2();
        if (value > feedback.midiCenterValue) {
            // jump to or set the cue point
            feedback.jumpToOrSetCue(deckIndex, 0);
        }
    }
}
