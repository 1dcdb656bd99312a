/*
 * Drives the player's timer in the controller's leftReleaseTimers from note-on and other strokes,
 * but only for a deck that is active and not playing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPlayMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckPlayMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        SoundPlayerPanel currentDeck = controller.currentDeckFor(playerIndex);
        // While the deck plays or is inactive, every stroke is ignored, so a release arriving then
        // does not stop a timer that was started earlier.
        if (currentDeck.isActive() && !currentDeck.getPlayer().isPlaying()) {
            if (stroke.getShortMessage().getCommand() == MidiMapping.STATUS_NOTE_ON) {
                // A note-on starts the timer only if it is idle; any other command stops it if it
                // exists and runs; slot is playerIndex - 1.
                if (!controller.leftReleaseTimers[playerIndex - 1].isRunning()) {
                    controller.leftReleaseTimers[playerIndex - 1].start();
                }
            } else {
                if (controller.leftReleaseTimers[playerIndex - 1] != null && controller.leftReleaseTimers[playerIndex - 1].isRunning()) {
                    controller.leftReleaseTimers[playerIndex - 1].stop();
                }
            }
        }
    }
}
