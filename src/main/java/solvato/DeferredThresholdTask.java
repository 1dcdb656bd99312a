package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Runnable object that runs the center section's primary action when the value
 * reaches the center value.
 *
 */
final class DeferredThresholdTask implements Runnable {

    private MidiStroke stroke;
    private DeferredThresholdAction outer;

    DeferredThresholdTask(DeferredThresholdAction outer, MidiStroke stroke) {
        this.outer = outer;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        // A value equal to midiCenterValue triggers the action, unlike the strictly greater check
        // in PlaybackStartAction.
        if (stroke.getData2() >= outer.owner.midiCenterValue) {
            MixerPanel2.getInstance().getCenterSection().performPrimaryAction();
        }
    }
}
