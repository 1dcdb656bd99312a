/*
 * Builds all its content in the constructor: one mode panel from the MidiConsolePanel superclass,
 * stacked in a single vertical column. The panel is not opaque, so the console background shows
 * through.
 */
package solvato;

import net.miginfocom.swing.MigLayout;

/**
 * Middle console panel of the Behringer BCD2000 and BCD3000. It holds the MIDI mode selection (player,
 * file archive or playlist mode), which BcdDeckController and Bcd3000ActionMap read back in readMidiMode.
 */
public final class BehringerBcdActions extends MidiConsolePanel {

	private static final long serialVersionUID = 1L;

	public BehringerBcdActions() {
		super();
		setOpaque(false);
		// One growing column; the vertical flow stacks the panels.
		setLayout(new MigLayout("ins 0,flowy", "[grow,fill]", "[]"));
		add(buildMidiModePanel(), "");
	}
}
