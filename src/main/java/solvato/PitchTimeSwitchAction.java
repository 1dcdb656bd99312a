package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Encapsulate the action that happens if the PITCH-TIME button is pressed with
 * a value above 0x40: the pitch/time buttons of both decks are clicked.
 */
final class PitchTimeSwitchAction extends AbstractMidiReceiver {
    /**
     * Owning action map.
     */
    private Bcd3000ActionMap pitchModule;

    /**
     * @param module
     *            owning action map
     */
    PitchTimeSwitchAction(Bcd3000ActionMap module) {
        this.pitchModule = module;
    }

    /**
     * Clicks the pitch/time buttons of both decks and reports the state of
     * the left one back to the controller.
     */
    @Override
    public final void perform(MidiStroke stroke, int speed) {
        int velocity = stroke.getData2();
        // Only values above 0x40 act. 0x40 and below are ignored, including a note-on with
        // velocity 0, which MIDI treats as a release.
        if (velocity > 0x40) {
            PitchSwitchButton buttonA = pitchModule
                    .getLeftDeck().getPitchTimeButton();
            // Both decks are toggled whatever their state, so if they differ beforehand they still
            // differ afterwards.
            buttonA.doClick();
            PitchSwitchButton buttonB = pitchModule
                    .getRightDeck().getPitchTimeButton();
            buttonB.doClick();

            // The LED reflects only the left deck, read after both clicks.
            pitchModule.sendButtonState(Bcd3000ActionMap.pitchTimeStroke,
                    buttonA.getState() == 1);
        }
    }
}
