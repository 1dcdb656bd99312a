/*
 * Moves the sampler's pitch slider in proportion to the fader, scaling data2 from 0..pitchFaderMax
 * onto 0..the slider's maximum.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderControl extends AbstractMidiReceiver {

    private VestaxVci100Controller2 mixer;

    PitchFaderControl(VestaxVci100Controller2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int value) {
        final PanelRegistry registry = PanelRegistry.getInstance();
        final VolumeSlider4 pitchSlider = registry.samplerPanel.getPitchSection().getPitchSlider();
        // Example: data2 64, a slider maximum of 200 and a pitchFaderMax of 127 give 12800 / 127 =
        // 100, since integer division truncates.
        final int pitch = stroke.getData2();
        // map the MIDI value onto the slider range
        pitchSlider.setPitchValue((pitch * pitchSlider.getMaximum()) / mixer.pitchFaderMax, false);
    }
}
