/*
 * Steps one deck's flanger knob by five per encoder message, using the left mixer section for deck
 * 1 and the right one otherwise. The step stops at the knob's maximum on the way up and at 0 on
 * the way down.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FlangerAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    FlangerAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int dataValue = stroke.getData2();
        AbstractParameterSlider flangerSlider;
        if(deckID == 1)
        {
            flangerSlider = MixerPanel2.getInstance().getLeftSection().getFlangerKnob();
        }
        else
        {
            flangerSlider = MixerPanel2.getInstance().getRightSection().getFlangerKnob();
        }
        int maxValue = flangerSlider.getMaximum();
        int minValue = flangerSlider.getMinimum();
        // relative encoder: above 64 steps up, below 64 steps down
        if(dataValue > 64)
        {
            // Example with a maximum of 127: 100 becomes 105, and anything from 122 up lands on
            // 127.
            dataValue = flangerSlider.getValue() >= maxValue - 5 ? maxValue : flangerSlider.getValue() + 5;
        }
        else
            if(dataValue < 64)
            {
                // Example: 5 becomes 0 and 6 becomes 1.
                dataValue = flangerSlider.getValue() <= 5 ? 0 : flangerSlider.getValue() - 5;
            }
            else
            {
                dataValue = flangerSlider.getValue();
            }
        flangerSlider.setValue(dataValue);
    }
}
