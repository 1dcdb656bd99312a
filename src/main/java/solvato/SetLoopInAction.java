/*
 * Forwards a loop-in press to the registered loop-in action for the focused player, not the deck
 * in actionSettings.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

final class SetLoopInAction extends MidiStrokeAction {
    
    private VestaxConsoleController owner;
    
    SetLoopInAction(VestaxConsoleController controller) {
        owner = controller;
    }
    
    @Override
    public final void perform(MidiStroke stroke, int actionSettings) {
        int focusedPlayer = MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer();
        int value = stroke.getData2();
        MidiStrokeAction action = null;
        action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_IN);
        // Only values at or above ledOnValue fire, and a missing registered action is skipped;
        // focused player 1 targets deck 1 and any other value targets deck 2.
        if (value >= owner.ledOnValue && action != null) {
            if (focusedPlayer == 1)
                action.perform(stroke, 1);
            else
                action.perform(stroke, 2);
        }
    }
    
}
