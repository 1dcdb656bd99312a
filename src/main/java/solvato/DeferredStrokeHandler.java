/*
 * Receiver that does no work on the calling thread: each stroke and its deck are wrapped in a
 * DeferredStrokeTask and queued on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeferredStrokeHandler extends AbstractMidiReceiver {
    final LaunchpadBindings bindings;

    DeferredStrokeHandler(LaunchpadBindings launchpadBindings) {
        super();
        this.bindings = launchpadBindings;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        SwingUtilities.invokeLater(new DeferredStrokeTask(this, stroke, deck));
    }
}
