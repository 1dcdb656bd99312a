package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The MIDI settings' export button: writes the chosen midimap to a file. */
final class ReloadListener implements ActionListener {

    private final MidiOptionsPanel panel;

    ReloadListener(MidiOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.exportMidimap();
    }
}
