package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls ensureMappingTab on the owner, then switches the view to mappingPanel.
 */
final class ActionRelayC implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayC(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.ensureMappingTab(owner);
        owner.showPanel(owner.mappingPanel);
    }
}
