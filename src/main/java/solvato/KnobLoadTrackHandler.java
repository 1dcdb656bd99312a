/*
 * Defers the knob's load command to the Swing event thread by queuing a LoadTrackTask2 for the
 * stroke's index. The stroke's data is not read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class KnobLoadTrackHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    KnobLoadTrackHandler(final DenonLightController mixer) {
        super();
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        SwingUtilities.invokeLater(new LoadTrackTask2(this, index));
    }
}
