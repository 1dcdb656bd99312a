package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.useRotary on the owning panel.
 */
final class ActionRelayI implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayI(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.useRotary(owner);
    }
}
