/*
 * Adds only a serial version id to AbstractLayoutPanel, so controller panels extending it take all
 * their behaviour from there.
 */
package solvato;

/**
 * The MIDI console panel under the name the controller panels extend. Everything is in
 * AbstractLayoutPanel, which MidiMapItem and MidiManager hold the panels as.
 */
public class MidiConsolePanel extends AbstractLayoutPanel {

    private static final long serialVersionUID = 1L;
}
