/*
 * Defers every stroke to a DeckTempoRunnable on the Swing event thread, passing itself so that the
 * runnable can reach the controller's decks.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeckTempoHandler extends AbstractMidiReceiver {

    final Radius1000Controller owner;

    DeckTempoHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        SwingUtilities.invokeLater(new DeckTempoRunnable(this, deck, stroke));
    }
}
