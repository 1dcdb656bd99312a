package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Clicks the mode buttons of both decks and lights the corresponding MIDI light according to the
 * left deck's resulting mode.
 */
final class SwitchPitchTimeHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    SwitchPitchTimeHandler(BcdDeckController value) {
        owner = value;
    }

    //--- item press ---
    @Override
    public final void perform(MidiStroke value, int deckCode) {
        int intValue;
        // Above 64 clicks both mode buttons; the light then follows the left deck's mode after its
        // click, on only for mode 1.
        if ((intValue = value.getData2()) > 64) {
            PitchSwitchButton ruleButton = owner.getLeftDeck().getPitchSwitchButton();
            ruleButton.doClick();
            owner.getRightDeck().getPitchSwitchButton().doClick();
            owner.sendButtonState(DeckMidiController.lastTouchTime, ruleButton.getMode() == 1);
        }
    }
}
