/*
 * Listens to a pad button's change events and sends the stored note stroke to the mapping, with
 * the new on flag, each time the selection flips.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A sampler pad's light on the controller: the note given follows the pad's selection.
 */
final class ButtonToggleListener implements ChangeListener {

    private final MixerControlMapping controller;
    private final MidiStroke ledStroke;
    /**
     * Starts false, so a pad already selected when the listener is added sends "on" at its first
     * change event.
     */
    private boolean lastState;

    ButtonToggleListener(final MixerControlMapping controller, final int note) {
        this.controller = controller;
        // Built once and reused for every send; only the on flag passed beside it varies.
        this.ledStroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, note);
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        final boolean on = ((AbstractButton) e.getSource()).isSelected();
        // Change events also come for rollover and press; only a change of the selection is sent.
        if (on != lastState) {
            lastState = on;
            this.controller.sendButtonState(this.ledStroke, on);
        }
    }
}
