package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restore focus after a period of idle time
 */
final class FocusRestoreListener implements ActionListener {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;
/**
 * 
 * @param panel2 Parent panel
 */
	FocusRestoreListener(SearchPanel2 panel2) {
		this.panel = panel2;
	}// FocusRestoreListener

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Fires once after 15 s idle. Focus moves backward only while the window has a focus
		// owner.
		if (MainWindow2.getInstance().getFocusOwner() != null) {
			panel.transferFocusBackward();
		}//if
	}//actionPerformed

}//FocusRestoreListener
