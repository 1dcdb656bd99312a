package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.applyCondition, always with the flag true.
 */
final class ActionRelayJ implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayJ(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.applyCondition(owner, true);
    }
}
