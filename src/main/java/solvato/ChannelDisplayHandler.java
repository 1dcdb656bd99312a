/*
 * Ignores the stroke's data and asks the mixer to refresh the track state lights for the deck
 * index the stroke arrived on.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelDisplayHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    ChannelDisplayHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        this.mixer.updateTrackStateLights(index);
    }
}
