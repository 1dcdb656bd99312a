/*
 * Tries to start demo mode from the popup and shows either a confirmation or an error message.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TryDemoListener implements ActionListener {

    private ActivationWindow popup;

	TryDemoListener(ActivationWindow act) {
		popup = act;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		boolean canStart = StartupTimer.canStartDemo();
		// start demo if possible
		if (canStart) {
		    // Dropped so the message dialog can appear above the popup; on success it stays off.
		    popup.setAlwaysOnTop(false);
			FrameAccess.show(popup.getWindow(), popup.resources.getText(
					"general/dialogs/jdialog[@id='activate_demo']/message")); //$NON-NLS-1$
			StartupTimer.getInstance().setStartupEnabled(false);
		} else {
	         popup.setAlwaysOnTop(false);
			FrameAccess.show(popup, popup.resources.getText( 
					"general/dialogs/jdialog[@id='activate_demo_error']/message")); //$NON-NLS-1$
	          // Restored on failure so the popup is back on top for another choice.
	          popup.setAlwaysOnTop(true);
		}
	}
}
