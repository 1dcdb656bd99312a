package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Adjusts one deck's resonance knob by five per encoder message, left mixer section for deck 1 and
 * right section otherwise. A message of exactly 64 writes the current value back unchanged.
 */
final class ResonanceAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    ResonanceAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int dataValue = stroke.getData2();
        AbstractParameterSlider resonanceSlider;
        if(deckID == 1)
        {
            resonanceSlider = MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
        }
        else
        {
            resonanceSlider = MixerPanel2.getInstance().getRightSection().getResonanceKnob();
        }
        int maxValue = resonanceSlider.getMaximum();
        int minValue = resonanceSlider.getMinimum();
        // relative encoder: above 64 steps up, below 64 steps down
        if(dataValue > 64)
        {
            // Example with a maximum of 127: 123 passes the 122 threshold and becomes 127 instead
            // of 128.
            dataValue = resonanceSlider.getValue() >= maxValue - 5 ? maxValue : resonanceSlider.getValue() + 5;
        }
        else
            if(dataValue < 64)
            {
                dataValue = resonanceSlider.getValue() <= 5 ? 0 : resonanceSlider.getValue() - 5;
            }
            else
            {
                dataValue = resonanceSlider.getValue();
            }
        resonanceSlider.setValue(dataValue);
    }
}
