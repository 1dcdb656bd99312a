/*
 * Moves the deck's playlist selection one row. The direction is decided from the stroke now, and
 * the table is moved later on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * The playlist knob: moves the selection of the deck's playlist one row, below midiCenterValue
 * down, otherwise up (as BrowseHandler does with the back key held).
 */
final class TrackBrowseHandler extends MidiStrokeAction {
    private Radius1000Controller controller;

    TrackBrowseHandler(final Radius1000Controller controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deckIndex) {
        // A value equal to midiCenterValue counts as up; only values below it move down.
        final boolean down = stroke.getData2() < this.controller.midiCenterValue;
        // The deck is resolved before queuing, so the queued task acts on this stroke's deck even
        // if more strokes follow.
        final SoundPlayerPanel deck = this.controller.getDeck(deckIndex);
        // The table is changed on the event thread rather than the thread that called perform.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (down) {
                    deck.getPlaylistView().getTable().moveDown();
                } else {
                    deck.getPlaylistView().getTable().moveUp();
                }
            }
        });
    }
}
