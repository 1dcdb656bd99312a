package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the EQ high kill button of the mixer section that belongs to the deck.
 */
final class EqHighKillHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    EqHighKillHandler(BcdDeckController value) {
    }

    //--- translation ---
    @Override
    public final void perform(MidiStroke value, int deckCode) {
        int rawValue = value.getData2();
        ControlItemBase base = null;
        // Any deck code other than 1 uses the right section. Values above 64 flip the high kill
        // button; a null button is skipped.
        if (deckCode == 1) {
            base = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        } else {
            base = MixerPanel2.getInstance().getRightSection().getEqHighButton();
        }
        if (base != null) {
            if (rawValue > 64) {
                base.setSelected(!base.isSelected());
            }
        }
    }
}
