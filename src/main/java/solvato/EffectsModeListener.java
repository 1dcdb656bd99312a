/*
 * Sets the deck MIDI mode to 1 whenever the effects button's item state changes, selected or
 * deselected, without reading the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EffectsModeListener implements ItemListener {
	private MidiConsolePanel owner;

	EffectsModeListener(final MidiConsolePanel owner) {
	}

	@Override
	public final void itemStateChanged(final ItemEvent event) {
	      DeckMidiController.setMidiMode(1);
	}
}
