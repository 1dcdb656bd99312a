/*
 * Handler that turns a stroke into the selected state of the volume toggle in the crossfader
 * section of the mixer panel singleton.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.JToggleButton;

final class MidiVolumeHandler2 extends MidiStrokeAction
{
    private MixerController2 controller;
    
    MidiVolumeHandler2(MixerController2 controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        int data = event.getData2();
        MixerPanel2 mixerPanel = MixerPanel2.getInstance();
        CrossfaderSection crossfaderSection = mixerPanel.getCrossfaderSection();
        JToggleButton volumeCheckBox = crossfaderSection.getSettingsMap().getVolumeCheckBox();
        // Only values strictly above midiCenterValue select it; with a centre of 64, a value of 65
        // selects the toggle and 64 clears it.
        boolean state = (data > controller.midiCenterValue);
        volumeCheckBox.setSelected(state);
    }
}
