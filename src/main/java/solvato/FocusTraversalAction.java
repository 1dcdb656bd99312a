package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

/**
 * Moves the focus forward or backward from the last focused component.
 *
 */
final class FocusTraversalAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    FocusTraversalAction(AbstractDeckController owner) {
        this.owner = owner;
    }

    /**
     * Handles the performing of the current MIDI stroke.
     *
     * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
     * @param deck ordinal designator of a deck receiving MIDI data to handle.
     */
    @Override
    public final void perform(MidiStroke currentStroke, int deck) {
        // Precondition: a last focused component exists. It is used here without a null check.
        Component c = FocusCyclePolicy.getInstance().getLastFocused();
        // A value equal to midiCenterValue moves the focus backward. Only strictly greater values
        // move it forward.
        if (currentStroke.getData2() > owner.midiCenterValue) { // forward
            c.transferFocus();
        } else { // backward
            c.transferFocusBackward();
        }
        // let the controller react to the focus move
        owner.afterFocusMove();
    }
}
