package solvato;

import com.solvato.midi.MidiStroke;

/** 
 * Triggers the deck's action when the stroke value is above the threshold.
 **/
final class DeckActivateHandler extends MidiStrokeAction {

    /** The owner. */
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     * 
     * @param o
     *            the controller
     **/
    DeckActivateHandler(final HerculesMidiController o) {
        owner = o;
    }

    @Override
    public final void perform(final MidiStroke v, final int mc) {
        // Only values strictly above midiCenterValue trigger the action. A value equal to the
        // centre, or below it, is ignored. The deck is picked by the stroke's channel mc.
        if (v.getData2() > owner.midiCenterValue) {
            owner.getDeck(mc).triggerAction();
        }
        return;
    }
}
