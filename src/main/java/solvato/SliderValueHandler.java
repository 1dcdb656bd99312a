/*
 * Sets the volume fader of the left section for deck 1, or of the right section for any other
 * deck, from a MIDI stroke's second data byte.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SliderValueHandler extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    SliderValueHandler(AbstractDeckController mixer) {
   }
    
    @Override
    public final void perform(MidiStroke stroke, int deck) {
        VolumeFader volumeFader;
        if (deck == 1) {
            volumeFader = MixerPanel2.getInstance().getLeftSection().getVolumeFader();
        } else {
            volumeFader = MixerPanel2.getInstance().getRightSection().getVolumeFader();
        }
        // Dividing by 128 maps 64 to 5000.0 and 127 to 9921.875, just under 10000.
        volumeFader.setFaderValue(stroke.getData2() * 10000.0D / 128.0D);
    }
}
