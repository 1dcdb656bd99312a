package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Applies the PFL mix stroke value to the level sliders of both mixer sections, looking them up on first use.
 */
final class PflMixHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    PflMixHandler(BcdDeckController value) {
        owner = value;
    }

    //--- translation ---
    @Override
    public final void perform(MidiStroke value, int deckCode) {
        int rawValue = value.getData2();
        // Sliders are looked up on the first stroke and cached on the controller; both sections
        // then get the same raw value.
        if (owner.deckOneLevel == null) {
            owner.deckOneLevel = MixerPanel2.getInstance().getLeftSection().getMonitorKnob();
        }
        if (owner.deckTwoLevel == null) {
            owner.deckTwoLevel = MixerPanel2.getInstance().getRightSection().getMonitorKnob();
        }
        owner.deckOneLevel.applyKnobMode(rawValue);
        owner.deckTwoLevel.applyKnobMode(rawValue);
    }
}
