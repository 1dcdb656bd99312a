package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Clicks the deck's play button once; later strokes are ignored while the
 * controller's one-shot flag is set.
 *
 */
final class OneShotClickAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    OneShotClickAction(AbstractDeckController owner) {
        this.owner = owner;
    }

    /**
	 * Handles the performing of the current MIDI stroke.
	 *
	 * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
	 * @param deck ordinal designator of a deck receiving MIDI data to handle.
	 */
	@Override
    public final void perform(MidiStroke currentStroke, int deck) {
        // The flag is set here and never cleared in this class, so only the first stroke queues a
        // click until oneShotPending is reset. The value is not checked.
        if (!owner.oneShotPending) {
            SwingUtilities.invokeLater(new OneShotClickTask(this, deck));
            owner.oneShotPending = true;
        }
    }
}
