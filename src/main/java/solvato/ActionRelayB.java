package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.saveMidimap on the owning panel.
 */
final class ActionRelayB implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayB(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.saveMidimap(owner);
    }
}
