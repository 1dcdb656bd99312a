package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Runnable object that runs the center section's secondary action when the
 * value reaches the center value.
 *
 */
final class DeferredLaneTask implements Runnable {

    private MidiStroke stroke;
    private DeferredLaneAction outer;

    DeferredLaneTask(DeferredLaneAction outer, MidiStroke stroke) {
        this.outer = outer;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        // Values at or above midiCenterValue run the secondary action. Lower values do nothing.
        if (stroke.getData2() >= outer.owner.midiCenterValue) {
        	MixerPanel2.getInstance().getCenterSection().performSecondaryAction();
        }
    }
}
