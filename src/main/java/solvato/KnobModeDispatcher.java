/*
 * Routes a knob stroke to another bound action, chosen by the deck's current knob mode, which is
 * looked up anew on every stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The knob: by the deck's knob mode it scrolls the file archive (0), the playlist (1) or moves
 * the effect (2), through the actions bound for those.
 */
final class KnobModeDispatcher extends MidiStrokeAction {

    private final MidiDeckController controller;

    KnobModeDispatcher(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        Object action = null;
        // The mode is read for each stroke, so a mode change affects the very next turn. Modes
        // outside 0 to 2 leave action null.
        switch (controller.translator.getKnobMode(index)) {
            case 0:
                action = controller.getActionMap().get(MidiActionId.ACTION_FA_SCROLL);
                break;
            case 1:
                action = controller.getActionMap().get(ActionIds.ACTION_PL_SCROLL);
                break;
            case 2:
                action = controller.getActionMap().get(ActionIds.ACTION_MIXER_CONTROL_EFFECTS);
                break;
            // If the action is null, missing from the map or not a MidiStrokeAction, nothing
            // happens. Otherwise it receives the same stroke and deck index.
            default:
        }
        if (action instanceof MidiStrokeAction) {
            ((MidiStrokeAction) action).perform(stroke, index);
        }
    }
}
