/*
 * Steps the low equalizer slider of the left mixer section for channel 1, or of the right section
 * for any other channel, from a relative knob.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Action for adjusting of equalizer
 */
final class LowKnobAction extends MidiStrokeAction {

    LowKnobAction(MidiSamplePlayerController parent) {
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        int value = stroke.getData2();
        AbstractParameterSlider slider = null;
        if (channel == 1)
            slider = (MixerPanel2.getInstance().getLeftSection()).getEqLowSlider();
        else
            slider = (MixerPanel2.getInstance().getRightSection()).getEqLowSlider();
        int max = slider.getMaximum();
        slider.getMinimum();
        // With max 100 and the slider at 50, a value of 70 gives 55 and 10 gives 45; from 95
        // upward a turn up snaps to 100, and from 5 or less a turn down snaps to 0.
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
