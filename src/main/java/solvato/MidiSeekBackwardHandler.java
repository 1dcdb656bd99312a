/*
 * Handler that, for getData2 values above 64, calls seek on the sync control of the controller's
 * right deck; a value of exactly 64 or lower does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidiSeekBackwardHandler extends MidiStrokeAction
{
    private MixerController2 controller;
    
    MidiSeekBackwardHandler(MixerController2 controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        if (event.getData2() > 64)
        {
            DeckControls control2 = controller.getRightDeck().getControls();
            Control seekBackward = control2.getSyncControl(); 
            seekBackward.seek();
        }
    }
}
