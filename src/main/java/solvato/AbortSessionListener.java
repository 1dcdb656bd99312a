/*
 * Ties a button to MidiOptionsPanel.rebuildContent: every click rebuilds the panel's content,
 * whatever the event carries.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The MIDI settings' device button: shows the device page again. */
final class AbortSessionListener implements ActionListener {

    private final MidiOptionsPanel panel;

    AbortSessionListener(MidiOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.rebuildContent();
    }
}
