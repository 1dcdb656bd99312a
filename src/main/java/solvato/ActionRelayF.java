package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.useButton on the owning panel.
 */
final class ActionRelayF implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayF(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.useButton(owner);
    }
}
