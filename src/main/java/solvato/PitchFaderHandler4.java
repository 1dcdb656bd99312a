/*
 * Turns a fader stroke into a master level percentage and then notifies the controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderHandler4 extends MidiStrokeAction
{
    private Synq2000Controller owner;

    PitchFaderHandler4(final Synq2000Controller caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void perform(final MidiStroke stroke, final int player)
    {
        // Integer math maps data2 0..127 onto 0..100: 127 gives 100, 64 gives 50.
        this.owner.masterLevelScale =
            (stroke.getData2() * 100 / 127);
        Synq2000Controller.onMasterLevelChanged(owner);
    } // End of method
} // End of class

/*@(#)PitchFaderHandler4.java*/
