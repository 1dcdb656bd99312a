/*
 * Handles back-key strokes for one deck. It records pressed or released in the translator, then in
 * knob mode 0 passes the same stroke on to the tree/table switch action from the controller's
 * action map.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The back key: its state is kept in the console preferences while it is held; in knob mode 0 it
 * also switches the file archive between tree and table (as the HC4500's back key does).
 */
final class BackKeyStateHandler extends MidiStrokeAction {

    private final MidiDeckController controller;

    BackKeyStateHandler(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke event, int aDeck) {
        // A second data byte at or above the controller's centre value counts as pressed, one
        // below it as released; for example, with a centre of 64 a byte of 0 gives false.
        controller.translator.setBackKeyPressed(aDeck, event.getData2() >= controller.midiCenterValue);
        if (controller.translator.getKnobMode(aDeck) == 0) {
            Object action = controller.getActionMap().get(MidiActionId.ACTION_FA_SWITCH_TREE_TABLE_MODE);
            // The instanceof check also covers a missing map entry, since null is never an
            // instance; in that case no switch happens.
            if (action instanceof MidiStrokeAction) {
                ((MidiStrokeAction) action).perform(event, aDeck);
            }
        }
    }
}
