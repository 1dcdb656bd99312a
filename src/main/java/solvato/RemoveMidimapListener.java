package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.MidiMapPanel.MidimapPanel;
/**
 * Passes the panel's controller to MidiMapPanel.removeMapping on the enclosing owner.
 */
final class RemoveMidimapListener implements ActionListener {
    private MidimapPanel owner;

    RemoveMidimapListener(MidimapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.removeMapping(owner.owner, owner.midimap);
    }
}
