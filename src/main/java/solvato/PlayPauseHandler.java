package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Plays or pauses the deck of the selected channel.
 **/
final class PlayPauseHandler extends MidiStrokeAction {

    /** The owner. */
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     * 
     * @param o
     *            the controller
     **/
    PlayPauseHandler(final HerculesMidiController o) {
        owner = o;
    }

    @Override
    public final void perform(final MidiStroke v, final int mc) {
        final int vi = v.getData2();

        if (vi > owner.midiCenterValue) {
            // The deck comes from channelSelect, set by DeckModeHandler, not from the stroke's
            // channel mc. Strokes at or below the centre value do nothing.
            if (owner.getDeck(owner.channelSelect).isPlaying()) {
                owner.getDeck(owner.channelSelect).getPlayer().stopFrameSearch();
            } else {
                owner.getDeck(owner.channelSelect).getPlayer().play();
            }
        }
        return;
    }
}
