package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Clicks the cue button of the deck on the event thread.
 */
final class DeferredClickAction extends MidiStrokeAction {

    DeferredClickAction(AbstractDeckController parent) {
        this.parent = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        Runnable r = new DeferredClickTask(this, channel);
        // The click runs later on the event thread. pendingClick is cleared at once, before that
        // click has happened.
        SwingUtilities.invokeLater(r);
        parent.pendingClick = false;
    }

    final AbstractDeckController parent;
}
