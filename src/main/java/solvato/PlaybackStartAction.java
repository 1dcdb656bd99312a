package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Starts the playback control of the current deck.
 *
 */
final class PlaybackStartAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    PlaybackStartAction(AbstractDeckController owner) {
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
        // only values above the center value are handled
        if (currentStroke.getData2() > owner.midiCenterValue) {
            // A value equal to midiCenterValue is ignored. The start is deferred to the event
            // dispatch thread, so the deck is looked up later.
            SwingUtilities.invokeLater(new PlaybackStartTask(this, deck));
        }
    }
}
