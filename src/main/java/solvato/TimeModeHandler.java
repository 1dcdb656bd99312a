/*
 * Relays a note-on stroke to whatever action the controller's action map holds under the time mode
 * id, passing on the same stroke and deck index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The time button: a press switches the deck's time display mode (the time mode action). */
final class TimeModeHandler extends MidiStrokeAction {

    private final MidiDeckController controller;

    TimeModeHandler(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // Other commands, such as note-off, return at once, so a press and release pair runs the
        // action only once.
        if (stroke.getComand() != MidiKeymap.STATUS_NOTE_ON) {
            return;
        }
        // The map entry is looked up on every stroke, and a missing entry or one that is not a
        // MidiStrokeAction is skipped without error.
        Object action = controller.getActionMap().get(MidiActionId.ACTION_SP_TIME_MODE);
        if (action instanceof MidiStrokeAction) {
            ((MidiStrokeAction) action).perform(stroke, index);
        }
    }
}
