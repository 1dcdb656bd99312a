/*
 * Makes a crossfader-section mute button follow a MIDI key: it is selected on a note-on and
 * deselected on any other command.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckLatchStateHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckLatchStateHandler(MidiDeckController4 controller) {
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        MuteButton2 targetButton = null;
        // Player 1 picks the left mute button and player 2 the right one; callers are expected to
        // pass only these two indices.
        if (playerIndex == 1) {
            targetButton = MixerPanel2.getInstance().getCrossfaderSection().getLeftMuteButton();
        } else if (playerIndex == 2) {
            targetButton = MixerPanel2.getInstance().getCrossfaderSection().getRightMuteButton();
        }
        // Because this sets the selection rather than inverting it, a repeated note-on keeps the
        // button selected instead of toggling it off.
        targetButton.setSelected(stroke.getShortMessage().getCommand() == MidiMapping.STATUS_NOTE_ON);
    }
}
