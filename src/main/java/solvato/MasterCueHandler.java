package solvato;

import com.solvato.midi.MidiStroke;

/** The master volume knob: the MIDI value (0..127) goes to the master gain. */
final class MasterCueHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    MasterCueHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider().applyKnobMode(stroke.getData2());
    }
}
