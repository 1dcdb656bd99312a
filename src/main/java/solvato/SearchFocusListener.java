package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener of the search field
 */
final class SearchFocusListener implements FocusListener {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;

	SearchFocusListener(SearchPanel2 panel2) {
		this.panel = panel2;
	}// SearchFocusListener

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public final void focusGained(FocusEvent fe) {
		// Global shortcuts are off while the field has focus, so typed keys reach the field.
		ActionRegistry3.getInstance().disableShortcuts();
		// Restarting gives 15 s of idle time before focus is moved away.
		this.panel.idleTimer.restart();
	}// focusGained

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public final void focusLost(FocusEvent fe) {
		// Re-enabled on focus loss, pairing with focusGained.
		ActionRegistry3.getInstance().enableShortcuts();
	}// focusLost

}// SearchFocusListener
