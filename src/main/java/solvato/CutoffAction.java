/*
 * Moves one deck's filter slider on the mixer panel in steps of five from an encoder message. Deck
 * 1 uses the left section's slider and any other deck number uses the right one, and the new value
 * is written back with setValue.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CutoffAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    CutoffAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int dataValue = stroke.getData2();
        AbstractParameterSlider cutoffSlider;
        if(deckID == 1)
        {
            cutoffSlider = MixerPanel2.getInstance().getLeftSection().getFilterSlider();
        }
        else
        {
            cutoffSlider = MixerPanel2.getInstance().getRightSection().getFilterSlider();
        }
        int maxValue = cutoffSlider.getMaximum();
        int minValue = cutoffSlider.getMinimum();
        // relative encoder: above 64 steps up, below 64 steps down
        if(dataValue > 64)
        {
            // Example with a maximum of 127: a slider at 124 meets 124 >= 122 and goes to 127,
            // while one at 40 goes to 45.
            dataValue = cutoffSlider.getValue() >= maxValue - 5 ? maxValue : cutoffSlider.getValue() + 5;
        }
        else
            if(dataValue < 64)
            {
                // Example: a slider at 3 goes to 0, not to -2.
                dataValue = cutoffSlider.getValue() <= 5 ? 0 : cutoffSlider.getValue() - 5;
            }
            else
            {
                dataValue = cutoffSlider.getValue();
            }
        cutoffSlider.setValue(dataValue);
    }
}
