package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.addDevice on the owning panel.
 */
final class ActionRelayE implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayE(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.addDevice(owner);
    }
}
