/*
 * Gives MidiPanel's setPanel and showEmptyPanel the names that the panel registry and the MIDI
 * manager call.
 */
package solvato;

/**
 * The MIDI widget of the middle console as the panel registry and the MIDI manager use it
 * ({@link MidiPanel}): it shows the settings panel of the connected controller's mapping.
 */
public final class LayoutModel extends MidiPanel {

    public LayoutModel() {
        super();
    }

    /** Shows the panel of the controller's mapping. */
    public final void addPanel(AbstractLayoutPanel panel) {
        setPanel(panel);
    }

    /** Back to the empty view (no mapping). */
    public final void clearPanel() {
        showEmptyPanel();
    }
}
