/*
 * Passes the raw data value to the gain slider of the master volume panel, reached through the
 * shared MasterEffectsPanel. The channel is ignored, so every channel drives the same gain.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets the gain from the midi value.
 */
final class MixerMonitorAction extends MidiStrokeAction {

    MixerMonitorAction(MidiSamplePlayerController parent) {
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        MasterEffectsPanel panel = MasterEffectsPanel.getInstance();
        MasterVolumePanel volume = panel.getVolumeGainPanel();
        GainSlider gain = volume.getGainControl();
        gain.setGainFromMidi(stroke.getData2());
    }

    private MidiSamplePlayerController controller;
}
