package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * On the event dispatch thread, passes the stroke value and the controller's
 * center value to the playback control of the given deck.
 *
 */
final class DeferredStrokeAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    DeferredStrokeAction(AbstractDeckController owner) {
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
        // The stroke object itself goes to the task, so data2 is read only when the task runs on
        // the event dispatch thread.
        SwingUtilities.invokeLater(new DeferredTrackSetter(this, deck, currentStroke));
    }
}
