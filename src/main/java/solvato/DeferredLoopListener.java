/*
 * Once data2 reaches activationThreshold, queues a DeferredLoopTask on the Swing event thread.
 * That task later flips the loop toggle of the deck from readMidiMode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeferredLoopListener extends MidiStrokeAction {
    final EksXp10Handler deckPanel;

    DeferredLoopListener(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() >= this.deckPanel.activationThreshold) {
            SwingUtilities.invokeLater(new DeferredLoopTask(this));
        }
    }
}
