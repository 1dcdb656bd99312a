/*
 * Sets a deck's loop range to four beats. On a press it also updates the focused player's pad LED
 * and triggers the loop-activate action for that player.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

final class LoopRangeFourAction extends MidiStrokeAction {

    private VestaxConsoleController owner;

    LoopRangeFourAction(VestaxConsoleController controller) {
        owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int actionSettings) {
        int focusedPlayer = MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer();
        int value = stroke.getData2();
        MidiStrokeAction action = null;
        action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        LoopBeatButton loopButton = (owner.getDeck(actionSettings)).getLoopBeatButton();
        // The range is set on the deck from actionSettings for every stroke, including releases
        // below ledOnValue, while activation goes to the focused player.
        loopButton.setRange(LoopRange.LOOP_RANGE_4);
        if (value >= owner.ledOnValue && action != null) {
            if (focusedPlayer == 1) {		
                // The LED gets the inverse of the loop button's selection as read before the
                // activate action runs.
                owner.sendButtonState(owner.pad66Stroke, !loopButton.isSelected());				
                action.perform(stroke, 1);
            } else {
                owner.sendButtonState(owner.pad67Stroke, !loopButton.isSelected());
                action.perform(stroke, 2);
            }
        }
    }

}
