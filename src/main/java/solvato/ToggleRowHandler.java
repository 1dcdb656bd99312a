/*
 * Turns a stroke into a row-change command for the focused component and runs it for the active
 * player.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleRowHandler extends MidiStrokeAction
{
    private Cdj400Receiver owner;

    ToggleRowHandler(final Cdj400Receiver caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void perform(final MidiStroke stroke, final int player)
    {
        MidiStrokeAction action;
        // Inverts the value around the threshold, in place: with threshold 64, data 10 becomes
        // 127, and 64 or more becomes 0.
        stroke.setData2(stroke.getData2() < this.owner.midThreshold ? 127 : 0);
        stroke.setPlayerID(this.owner.preferences.getActivePlayer());
        if ((action = (MidiStrokeAction) this.owner.getMidiActionMap().get(
                ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT)) != null)
        {
            action.perform(stroke, this.owner.preferences.getActivePlayer());
        }
    } // End of method
} // End of class

/*@(#)ToggleRowHandler.java*/
