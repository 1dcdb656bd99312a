/*
 * Builds a non-opaque panel with one child, the inherited MIDI mode panel, stretched across the
 * full width.
 */
package solvato;

import net.miginfocom.swing.MigLayout;

/**
 * Console panel of the Reloop controller: the MIDI mode selection only.
 */
public final class OptionsOwner extends AbstractLayoutPanel {

    public OptionsOwner() {
        setOpaque(false);
        // No insets, vertical flow, one growing column.
        setLayout(new MigLayout("ins 0, flowy, fill", "[grow]", "[]"));
        add(buildMidiModePanel(), "growx");
    }
}
