package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets the slider from the midi value, scaled to the slider's maximum.
 */
final class MasterVolumeAction2 extends MidiStrokeAction {

    MasterVolumeAction2(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        VolumeSlider2 volumeSlider = (PreviewPlayer.getInstance()).getPositionPanel();
        int max = volumeSlider.getMaximum();
        // Multiplying before dividing keeps integer precision: 64 * 100 / 127 = 50. ledMaxValue
        // must not be zero.
        int value = (stroke.getData2() * max) / mixer.ledMaxValue;
        volumeSlider.setValue(value, false);
    }

    private AbstractDeckController mixer;
}
