/*
 * Sets the volume fader of the left or right mixer section from a MIDI data byte, scaled from
 * 0–127 toward 0–10000.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckFaderMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckFaderMidiHandler(MidiDeckController4 controller) {
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        int data2 = stroke.getData2();
        VolumeFader targetFader;

        // Player 1 drives the left fader; every other index, not only 2, drives the right one.
        if (playerIndex == 1) {
            targetFader = MixerPanel2.getInstance().getLeftSection().getFader();
        } else {
            targetFader = MixerPanel2.getInstance().getRightSection().getFader();
        }

        // Floating-point scaling by 10000/128: data 64 gives 5000.0 and 127 gives 9921.875, so the
        // top value stays below 10000.
        targetFader.setCurrentValue(data2 * 10000. / 128);
    }
}
