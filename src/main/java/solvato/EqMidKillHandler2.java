/*
 * Sends a stroke to the cutoff on/off effect when the active player is in effects mode, and to the
 * EQ mid-kill action otherwise, looking each up in the owner's MIDI action map.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqMidKillHandler2 extends MidiStrokeAction
{
    private Cdj400Receiver owner;

    EqMidKillHandler2(final Cdj400Receiver caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void perform(final MidiStroke stroke, final int player)
    {
        MidiStrokeAction action;
        // The mode test and the target player both come from the preferences' active player; the
        // player argument is never read, and an action missing from the map is skipped without
        // error.
        if (this.owner.preferences.isEffectsMode(
            this.owner.preferences.getActivePlayer()))
        {
            if ((action = (MidiStrokeAction) this.owner.getMidiActionMap().get(
                    ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF)) != null)
            {
                action.perform(stroke, this.owner.preferences.getActivePlayer());
            }
        }
        else if (
            (action = (MidiStrokeAction) this.owner.getMidiActionMap().get(
            ActionIds.ACTION_MIXER_EQ_MID_KILL)) != null)
        {
            action.perform(stroke, this.owner.preferences.getActivePlayer());
        }
    } // End of method
} // End of class

/*@(#)EqMidKillHandler2.java*/
