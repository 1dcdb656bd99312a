/*
 * Forwards each click's action event to one LearnSettingsAction, built once in the constructor
 * from the MIDI options panel, so every click reuses that same action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Midi Learn Settings" button of the MIDI options: shows the MIDI learn settings dialog
 * (the work of LearnSettingsAction).
 */
final class ShowDialogListener implements ActionListener {

    private final LearnSettingsAction action;

    ShowDialogListener(MidiOptionsPanel panel) {
        this.action = new LearnSettingsAction(panel);
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        action.actionPerformed(e);
    }
}
