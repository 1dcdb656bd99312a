package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableItemListener implements ItemListener {

	/*
	 * Constructor
	 */
	EnableItemListener(LightControllerPanel2 p) {
		this.panel = p;
	}
	
	/*
	 * Click the checkbox -> toggle the connection
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Fires on every change, including programmatic setSelected calls. It passes the box's
		// current state, not the event's.
		this.panel.toggleConnection(this.panel.enableBox.isSelected());
	}
	
	/* member variables */
	private LightControllerPanel2 panel;

}
