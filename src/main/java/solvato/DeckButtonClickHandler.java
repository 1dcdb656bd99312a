package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Clicks the deck's button when the stroke value is above the threshold.
 **/
final class DeckButtonClickHandler extends MidiStrokeAction {

    /** The owner. */
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     * 
     * @param o
     *            the controller
     **/
    DeckButtonClickHandler(final HerculesMidiController o) {
        owner = o;
    }

    @Override
    public final void perform(final MidiStroke v, final int mc) {
        if (v.getData2() > owner.midiCenterValue) {
            // Only values strictly above midiCenterValue click the button. doClick(0) fires the
            // click with no pressed delay.
            owner.getDeck(mc).getPitchResetButton().doClick(0);
        }
        return;
    }
}
