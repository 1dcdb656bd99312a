package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for changes to the Auto Mix button; passes the new state to the owner
 */
final class CheckBoxStateListener implements ItemListener {

	private MixerDeck owner;
	private AutoMixButton checkBox;

	CheckBoxStateListener(MixerDeck o, AutoMixButton cb) {
		owner = o;
		checkBox = cb;
	}

	public final void itemStateChanged(ItemEvent e) {
		// Any item change re-sends the box's current selection together with the owner's last
		// stored stroke. The event's own state is not read.
		owner.sendButtonState(owner.previousStroke,checkBox.isSelected());
	}
}
