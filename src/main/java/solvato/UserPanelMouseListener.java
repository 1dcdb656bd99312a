/*
 * Makes the picture label act as a button. A press opens the chooser when no picture is loaded,
 * and otherwise shows the popup menu at the press point. Hovering switches the label's text
 * colour.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UserPanelMouseListener extends MouseAdapter{
	private UserPanel userPanel;
	

	UserPanelMouseListener(UserPanel userPanel){
		this.userPanel=userPanel;
	}
	
	@Override
	public void mousePressed(MouseEvent e){
		if(userPanel.userImage ==null){
			userPanel.chooseImage();
		}else {
			UserPanelPopupMenu.getInstance(userPanel.getSelf()).show(e.getComponent(), e.getX(), e.getY());
		}
		
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		userPanel.imageLabel.setForeground(Theme.labelFocusColor);
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		userPanel.imageLabel.setForeground(Theme.labelForeground);
	}
  
}
