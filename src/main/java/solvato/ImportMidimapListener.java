/*
 * Action listener that starts a midimap import on the owning MidimapPanel each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.MidiMapPanel.MidimapPanel;
final class ImportMidimapListener implements ActionListener {
    private MidimapPanel owner;

    ImportMidimapListener(MidimapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        owner.importMidimap();
    }
}
