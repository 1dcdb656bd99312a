/*
 * Scales data2 onto the sampler panel's volume slider range and sets the slider through
 * setValueSilently with false.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VolumeHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    VolumeHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        PanelRegistry registry = PanelRegistry.getInstance();
        VolumeSlider4 slider = registry.samplerPanel.getVolumePanel().getVolumeSlider();
        // Multiplying before the integer division keeps precision. With a maximum of 100 and a
        // ledMaxValue of 127, data2 64 gives 6400 / 127 = 50.
        int value = epdms.getData2() * slider.getMaximum() / this.mixer.ledMaxValue;
        slider.setValueSilently(value, false);
    }
}
