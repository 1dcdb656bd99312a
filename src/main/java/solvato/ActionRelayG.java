package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button press to MidiMapPanel.useSlider on the owning panel.
 */
final class ActionRelayG implements ActionListener {
    private MidiMapPanel owner;

    ActionRelayG(MidiMapPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MidiMapPanel.useSlider(owner);
    }
}
