/*
 * Sets the crossfader's cue selection from a midi button: channel 1 drives the left cue button and
 * every other channel the right one.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Selects the left or right cue button while the midi value is 127.
 */
final class CueSelectAction extends MidiStrokeAction {

    CueSelectAction(AbstractDeckController parent) {
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // Only the exact value 127 selects; any other value, such as 126 or 0, deselects.
        boolean selected = stroke.getData2() == 127;
        if (channel == 1)
            (MixerPanel2.getInstance().getCrossfaderSection()).getCueLeftButton().setSelected(selected);
        else
            (MixerPanel2.getInstance().getCrossfaderSection()).getCueRightButton().setSelected(selected);
    }

    private AbstractDeckController mixer;
}
