/*
 * Routes one control to two actions depending on mode: when the active player is in effects mode,
 * the stroke goes to the flanger on/off action, otherwise to the EQ high-kill action. Both actions
 * are fetched from the owner's MIDI action map and run for the active player, not for the player
 * argument; if the action is not in the map, the stroke does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqHighKillHandler3 extends MidiStrokeAction
{
    private Cdj400Receiver owner;

    EqHighKillHandler3(final Cdj400Receiver caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void perform(final MidiStroke stroke, final int player)
    {
        MidiStrokeAction action;
        if (this.owner.preferences.isEffectsMode(
            this.owner.preferences.getActivePlayer()))
        {
            if ((action = (MidiStrokeAction) this.owner.getMidiActionMap().get(
                    ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF)) != null)
            {
                action.perform(stroke, this.owner.preferences.getActivePlayer());
            }
        }
        else
        {
            if (
                (action = (MidiStrokeAction) this.owner.getMidiActionMap().get(
                ActionIds.ACTION_MIXER_EQ_HIGH_KILL)) != null)
            {
                action.perform(stroke, this.owner.preferences.getActivePlayer());
            }
        }
    } // End of method
} // End of class

/*@(#)EqHighKillHandler3.java*/
