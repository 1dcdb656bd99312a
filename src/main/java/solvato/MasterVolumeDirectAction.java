/*
 * Copies the stroke's second data byte straight into the master volume control's level, whatever
 * deck value arrives.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeDirectAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    MasterVolumeDirectAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int value)
    {
        MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeControl().setLevel(stroke.getData2());
    }
}
