package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.useBend on the owning panel.
 */
final class ActionRelayH implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayH(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.useBend(owner);
    }
}
