/*
 * Passes a MIDI stroke's raw data byte to the gain slider of the left or right mixer section,
 * chosen by player index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckKnobMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckKnobMidiHandler(MidiDeckController4 controller) {
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        int data2 = stroke.getData2();
        AbstractParameterSlider targetKnob;

        // Player 1 selects the left section; any other index, not only 2, selects the right one.
        if (playerIndex == 1) {
            targetKnob = MixerPanel2.getInstance().getLeftSection().getGainSlider();
        } else {
            targetKnob = MixerPanel2.getInstance().getRightSection().getGainSlider();
        }

        // No scaling happens here: applyKnobMode receives the unscaled data byte exactly as the
        // stroke delivered it.
        targetKnob.applyKnobMode(data2);
    }
}
