package solvato;

import com.l2fprod.util.OS;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Syncs the main menu items and the check box when the main menu opens and closes.
 */
final class MenuOpenListener implements PopupMenuListener {
	private JCheckBox checkBox;
	private MainMenu menu;

	MenuOpenListener(final MainMenu menu, final JCheckBox checkBox) {
		this.menu = menu;
		this.checkBox = checkBox;
	}

	/**
	 * @see PopupMenuListener
	 */
	@Override
	public final void popupMenuCanceled(PopupMenuEvent e) {
		// Do nothing
	}

	/**
	 * @see PopupMenuListener
	 */
	@Override
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// Adjust status of checkbox item
		checkBox.setSelected(true);
		// The items looked up below are not null-checked, so the menu must define all three.
		JMenuItem item = null;
		// Hide 'hide menubar' menu on non-mac machines
		item = I18nManager2.getInstance().findMenuItem(menu, "hide_mac_menubar");
		// Visibility is recomputed on every open and overrides what the MainMenu constructor set.
		item.setVisible(OS.isMacintosh());
		item.setSelected(MainWindow2.getInstance().isMacMenubarHidden());
		// Minimize to tray unsupported on mac
		item = I18nManager2.getInstance().findMenuItem(menu, "minimize_to_tray");
		item.setVisible(!OS.isMacintosh());
		// Check if user is allowed to quit the application
		item = I18nManager2.getInstance().findMenuItem(menu, "quit");
		// Rights are checked on each open, so a user change affects Quit the next time the menu
		// opens.
		item.setEnabled(UserManager.getInstance().hasRight(UserRight.QUIT_SOLVATO));
	}

	/**
	 * @see PopupMenuListener
	 */
	@Override
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Deselect the check box
		checkBox.setSelected(false);
	} 
}
