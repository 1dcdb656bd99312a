/*
 * Adjusts the gain slider of the left mixer section for channel 1, or of the right section for any
 * other channel.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Steps the trim slider by 5 from a relative midi knob (above 64 up, below 64 down).
 */
final class TrimKnobAction extends MidiStrokeAction {

    TrimKnobAction(MidiSamplePlayerController parent) {
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        int value = stroke.getData2();
        AbstractParameterSlider slider = null;
        if (channel == 1)
            slider = (MixerPanel2.getInstance().getLeftSection()).getGainSlider();
        else
            slider = (MixerPanel2.getInstance().getRightSection()).getGainSlider();
        int max = slider.getMaximum();
        slider.getMinimum();
        // With max 100 and the slider at 40, a value of 65 gives 45, 63 gives 35 and 64 leaves 40.
        // From max minus 5 upward a turn up snaps to max, and from 5 or less a turn down snaps to
        // 0.
        if (value > 64) {
            if (slider.getValue() >= max - 5)
                value = max;
            else
                value = slider.getValue() + 5;
        } else if (value < 64) {
            if (slider.getValue() <= 5)
                value = 0;
            else
                value = slider.getValue() - 5;
        } else {
            value = slider.getValue();
        }
        slider.setValue(value);
    }

    private MidiSamplePlayerController controller;
}
