/*
 * Starts or stops the player's timer in the controller's rightReleaseTimers, depending on whether
 * the MIDI stroke is a note-on.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckCueMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckCueMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        controller.currentDeckFor(playerIndex);
        // A note-on starts the timer only when it is not already running, so repeated note-ons do
        // not call start again.
        if (stroke.getShortMessage().getCommand() == MidiMapping.STATUS_NOTE_ON) {
            if (!controller.rightReleaseTimers[playerIndex - 1].isRunning()) {
                controller.rightReleaseTimers[playerIndex - 1].start();
            }
        } else {
            // Any other command, such as a note-off, stops the timer, but only if it exists and is
            // running; slot is playerIndex - 1.
            if (controller.rightReleaseTimers[playerIndex - 1] != null && controller.rightReleaseTimers[playerIndex - 1].isRunning()) {
                controller.rightReleaseTimers[playerIndex - 1].stop();
            }
        }
    }
}
