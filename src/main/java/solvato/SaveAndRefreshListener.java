/*
 * Listener for a settings button that first makes the MIDI options panel build its table page,
 * then shows panel.tablePanel. The field is read only after buildTablePanel has run, so showPanel
 * gets the page that was just built.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The MIDI settings' mapping button: shows the mapping table page (built on first use). */
final class SaveAndRefreshListener implements ActionListener {

    private final MidiOptionsPanel panel;

    SaveAndRefreshListener(MidiOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.buildTablePanel();
        panel.showPanel(panel.tablePanel);
    }
}
