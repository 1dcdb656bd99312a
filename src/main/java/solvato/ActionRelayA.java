package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.addUserAction on the owning panel.
 */
final class ActionRelayA implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayA(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.addUserAction(owner);
    }
}
