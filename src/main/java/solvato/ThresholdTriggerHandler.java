/*
 * Receives a MIDI stroke for a deck and, when its second data byte is above 64, asks the owning
 * controller to switch that deck's function keys mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The function keys mode button: a press (a value above 64) switches the deck's function keys mode. */
final class ThresholdTriggerHandler extends AbstractMidiReceiver {

    private final Radius1000Controller owner;

    ThresholdTriggerHandler(Radius1000Controller controller) {
        owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // Values from 0 to 64 do nothing, so only the upper half of the range acts.
        if (stroke.getData2() > 64) {
            owner.toggleFunctionKeysMode(deck);
        }
    }
}
