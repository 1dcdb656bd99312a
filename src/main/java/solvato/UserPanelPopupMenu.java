/*
 * Single shared popup menu for the user picture, built from configuration under
 * middleconsole/userpanel/popupmenu with this menu as the listener. Choosing load_image opens the
 * chooser, and choosing remove_image clears the picture.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class UserPanelPopupMenu extends BasePopupMenu implements ActionListener{
  private UserPanel userPanel;
  private static UserPanelPopupMenu instance;

  /**
   * The menu is created with the first panel passed in; later calls with another panel still get a
   * menu bound to that first one.
   */
  public static UserPanelPopupMenu getInstance(UserPanel userPanel) {
	    if (instance == null) {
	      instance = new UserPanelPopupMenu(userPanel);
	    }
	    return instance;
	  }

  private UserPanelPopupMenu(UserPanel bgImgPnl) {
  	this.userPanel = bgImgPnl;
  	register();
  }

  private void register() {
	   ConfigLookup.getInstance().buildMenu("middleconsole/userpanel/popupmenu", this, this);
  }
  
@Override
public void actionPerformed(ActionEvent e) {
	// Items are told apart by component name, so each item needs a non-null name; any other name
	// only hides the menu.
	Component src = (Component)e.getSource();
	String menuName = src.getName();
	if(menuName.equals("load_image"))
		userPanel.chooseImage();
	else if(menuName.equals("remove_image"))
		userPanel.removeImage();
	setVisible(false);
}
	
	@SuppressWarnings("unused")
	private void configure(String xPath, boolean UiCall) {
		ConfigLookup.getInstance().registerMenu(xPath, this, this);
	}
	
  @Override
  protected void firePopupMenuCanceled() {
    super.firePopupMenuCanceled();
  }
  
  @Override
  protected void firePopupMenuWillBecomeInvisible() {
    super.firePopupMenuWillBecomeInvisible();
  }
  
  @Override
  protected void firePopupMenuWillBecomeVisible() {
    super.firePopupMenuWillBecomeVisible();
  }

}
