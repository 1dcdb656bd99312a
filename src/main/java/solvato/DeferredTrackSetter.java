package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Runnable object that applies the stroke value to the playback control of
 * the given deck.
 *
 */
final class DeferredTrackSetter implements Runnable {

    private int index;
    private MidiStroke stroke;
    private DeferredStrokeAction outer;

    DeferredTrackSetter(DeferredStrokeAction outer, int index, MidiStroke stroke) {
        this.outer = outer;
        this.index = index;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        // This runs on the event dispatch thread, and the deck is looked up here, at run time, not
        // when the stroke arrived.
        outer.owner.getDeck(index).getPlaybackControl().applyValue(stroke.getData2(), outer.owner.midiCenterValue);
    }
}
