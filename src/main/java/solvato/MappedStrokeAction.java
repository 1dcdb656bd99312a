/*
 * Hands every stroke and its channel unchanged to the controller's dispatchStroke, whatever the
 * stroke's value, so the routing is done there.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Forwards the midi-stroke to the controller.
 */
final class MappedStrokeAction extends MidiStrokeAction {

    MappedStrokeAction(AbstractDeckController parent) {
        mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        mixer.dispatchStroke(stroke, channel);
    }

    private AbstractDeckController mixer;
}
