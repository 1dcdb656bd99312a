/*
 * Passes the stroke's channel to the controller's gotoDeck on every stroke, ignoring the stroke's
 * value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class GotoDeckAction extends MidiStrokeAction {

    GotoDeckAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        mixer.gotoDeck(channel);
    }

    private AbstractDeckController mixer;
}
