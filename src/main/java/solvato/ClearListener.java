/*
 * Calls the MIDI options panel's importMidimap on every action event; the panel does the file
 * reading.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The MIDI settings' import button: reads a midimap file. */
final class ClearListener implements ActionListener {

    private final MidiOptionsPanel panel;

    ClearListener(MidiOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.importMidimap();
    }
}
