/*
 * Handler that calls onPitchChange(action, 0) only when the stroke's getData2 value is at least
 * midiCenterValue; lower values are dropped, so only one side of the centre has any effect.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidiPitchHandler extends MidiStrokeAction
{
    private MixerController2 controller;
    
    MidiPitchHandler(MixerController2 controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        int data = event.getData2();
        if (data >= controller.midiCenterValue)
        {
            controller.onPitchChange(action,0);
        }
    }
}
