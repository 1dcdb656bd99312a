/*
 * Loads the panel's stored picture when its window opens, by calling update, which runs onExpand.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class UserPanelWindowListener extends WindowAdapter{
	private UserPanel userPanel;

	UserPanelWindowListener(UserPanel userPanel){
		this.userPanel =userPanel;
	}
	
	@Override
	public void windowOpened(WindowEvent e) {
		userPanel.update();
	}
}
