/*
 * Builds the device's middle console panel: a single column holding only the MIDI mode panel from
 * the base class, laid out with MigLayout and no insets.
 */
package solvato;

import net.miginfocom.swing.MigLayout;

/**
 * Middle console panel of the Vestax VCI-100. It holds the MIDI mode selection (player,
 * file archive or playlist mode), which the VCI-100 controller reads back in readMidiMode.
 */
public final class VestaxVci100Actions extends MidiConsolePanel {

	private static final long serialVersionUID = 1L;

	public VestaxVci100Actions() {
		super();
		// Transparent, so the parent's background shows through.
		setOpaque(false);
		// One growing column; the vertical flow stacks the panels.
		setLayout(new MigLayout("ins 0,flowy", "[grow,fill]", "[]"));
		// The panel gets no extra constraints and fills the single growing column.
		add(buildMidiModePanel(), "");
	}
}
