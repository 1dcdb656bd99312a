package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls ensureActionTab on the owner, then switches the view to conditionalPanel.
 */
final class ActionRelayD implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayD(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.ensureActionTab(owner);
        owner.showPanel(owner.conditionalPanel);
    }
}
