package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Clicks the deck's play button when the value reaches the threshold.
 *
 */
final class ButtonClickAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    ButtonClickAction(AbstractDeckController owner) {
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
        // Strokes below ledOnValue never reach the event dispatch thread, because the check is
        // made here on the calling thread.
        if (currentStroke.getData2() >= owner.ledOnValue) {
            SwingUtilities.invokeLater(new ButtonClickTask(this, deck));
        }
    }
}
