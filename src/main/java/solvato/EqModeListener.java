/*
 * Sets the deck MIDI mode to 0 on any item state change of the EQ button, selected or deselected,
 * without reading the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EqModeListener implements ItemListener {
	private HerculesPanel owner;

	EqModeListener(final HerculesPanel owner) {
	}

	@Override
	public final void itemStateChanged(final ItemEvent event) {
		DeckMidiController.setMidiMode(0);
	}
}
