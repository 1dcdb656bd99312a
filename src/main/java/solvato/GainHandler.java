package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Passes the stroke value to the gain control of the master effects.
 **/
final class GainHandler extends MidiStrokeAction {

    /**
     * The owner.
     **/
    private HerculesMidiController owner = null;

    /**
     * Constructor.
     *
     * @param o the controller
     **/
    GainHandler(HerculesMidiController o) {
    }

    @Override
    public final void perform(MidiStroke v, int mc) {
        // The raw data byte is passed on unchanged. The channel argument mc is not read, so every
        // channel drives the same gain fader.
        MasterEffectsPanel.getInstance().getVolumeGainPanel().getFader().setFromMidi(v.getData2());
    }
}
