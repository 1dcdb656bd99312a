/*
 * Action listener that, when fired, reloads the owning panel's current midimap into that panel
 * through loadMidimap.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.MidiMapPanel.MidimapPanel;
final class CreateMidimapListener implements ActionListener {
    private MidimapPanel owner;

    CreateMidimapListener(MidimapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        owner.loadMidimap(owner.midimap);
    }
}
