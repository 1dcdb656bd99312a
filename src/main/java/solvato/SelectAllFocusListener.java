package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SelectAllFocusListener implements FocusListener {

	private VideoMixDialog owner;
	
	SelectAllFocusListener(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void focusGained(FocusEvent e) {
		// Selecting everything on focus lets new typing replace the previous live text.
		owner.livetextArea.selectAll();
		owner.livetextArea.requestFocus();
	}
	
	@Override
	public final void focusLost(FocusEvent e) { }
	
}
