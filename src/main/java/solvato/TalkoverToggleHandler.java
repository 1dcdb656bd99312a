package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the talkover button and updates its light when the stroke value exceeds the MIDI center value.
 */
final class TalkoverToggleHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    TalkoverToggleHandler(BcdDeckController value) {
        owner = value;
    }

    //--- translation ---
    @Override
    public final void perform(MidiStroke value, int deckCode) {
        int rawValue = value.getData2();
        TovButton currentButton = MixerPanel2.getInstance().getCrossfaderSection().getTalkoverSection().getTovButton();
        // Values at or below center are ignored; above it the button flips and the console light
        // gets its new selection.
        if (rawValue > owner.midiCenterValue) {
            currentButton.setSelected(!currentButton.isSelected());
            owner.sendButtonState(owner.talkoverStroke, currentButton.isSelected());
        }
    }
}
