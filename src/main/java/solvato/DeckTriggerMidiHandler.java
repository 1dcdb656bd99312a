package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTriggerMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckTriggerMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        SoundPlayerPanel currentDeck = controller.currentDeckFor(playerIndex);
        // Only the press toggles the beat loop button of the deck the controller currently maps to this
        // player; the release (a note-off, or a value of 0) leaves it.
        if (stroke.getData2() > 0 && stroke.getShortMessage().getCommand() != MidiMapping.STATUS_NOTE_OFF) {
            currentDeck.getLoopBeatButton().trigger();
        }
    }
}
