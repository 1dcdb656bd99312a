/*
 * Handler that, for getData2 values above 64, calls seek on the sync control of the controller's
 * left deck; 64 itself and lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidiSeekForwardHandler extends MidiStrokeAction
{
    private MixerController2 controller;
    
    MidiSeekForwardHandler(MixerController2 controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        if (event.getData2() > 64)
        {
            DeckControls control1 = controller.getLeftDeck().getControls();
            Control seekForward = control1.getSyncControl();
            seekForward.seek(); 
        }
    }
}
