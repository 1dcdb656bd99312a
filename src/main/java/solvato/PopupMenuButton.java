package solvato;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

/**
 * Presents a popup menu opened from a button.
 */
public class PopupMenuButton {

  public PopupButton button;
  public MenuItemList items;
  public JPopupMenu popupMenu;

  /**
   * Default constructor.
   */
  public PopupMenuButton() {}

  /**
   * Constructor that creates a PopupMenuButton using the specified <tt>Icon</tt>
   * as the button icon and the specified list as the entries in the menu.
   * @param buttonIcon the icon used to represent the button to open the popup menu.
   * @param items the list of items to add to the popup menu as options.
   */
  public PopupMenuButton(Icon buttonIcon, MenuItemList items) {

    // Created before the null check, so a rejected call still creates a popup menu that is never
    // used.
    this.popupMenu = new JPopupMenu();

    if (items == null)
      throw new IllegalArgumentException
        ("The list of items to add tothe popup menu cannot be null.");

    this.button = new PopupButton(buttonIcon);
    this.button.setPressedIcon(buttonIcon);
    this.items = items;
    setupListeners();

  }

  /**
   * Registers the mouse and popup listeners and keeps the popup open while
   * the button is clicked.
   */
  public void setupListeners() {
    this.button.addMouseListener(createMouseListener());
    this.button.addMouseMotionListener(createMouseMotionListener());
    this.popupMenu.addPopupMenuListener(createPopupListener());

    // The value the look and feel puts on a combo box is copied to the button. Swing then does not
    // cancel the open popup when the button is pressed, so one click can close it instead of
    // closing and reopening.
    JComboBox cb = new JComboBox();
		Object o = cb.getClientProperty("doNotCancelPopup");
		this.button.putClientProperty("doNotCancelPopup", o);
  }


  public void setMenuItemListener(MenuItemListener l) {
    this.button.setMenuItemListener(l);
  }

  /**
   * Returns the popup menu button component to the client.
   * @return the menu button component to add to the client application.
   */
  public JComponent getComponent() {
    return this.button;
  }

  /**
   * Sets the icon to display when the menu button is down.
   * @param pressedIcon the icon to display when the menu button is pressed.
   */
  public void setPressedIcon(Icon pressedIcon) {
    this.button.setPressedIcon(pressedIcon);
  }

  /**
   * Display the popup menu componentry.
   */
  public void showPopup() {
    this.popupMenu.pack();
    // Opens directly below the button, with its left edge aligned to the button.
    this.popupMenu.show(this.button, 0, this.button.getHeight());
  }

  /**
   * Hides the popup menu componentry.
   */
  public void hidePopup() {
    this.popupMenu.setVisible(false);
    // The button is deselected as well, so its pressed look matches the closed menu.
    this.button.setSelected(false);
  }

  public MouseListener createMouseListener() {
    return new PopupMouseListener(this);
  }

  public MouseMotionListener createMouseMotionListener() {
    return new PopupMouseMotionListener(this);
  }

  public PopupMenuListener createPopupListener() {
    return new PopupMenuEventListener(this);
  }

  /**
   * The static accessors give the listener classes access to the button, menu, items and show/hide
   * actions.
   */
  public static PopupButton getButton(PopupMenuButton popup) {
    return popup.button;
  }

  public static void hideMenu(PopupMenuButton popup) {
    popup.hidePopup();
  }

  public static void showMenu(PopupMenuButton popup) {
    popup.showPopup();
  }

  public static JPopupMenu getPopupMenu(PopupMenuButton popup) {
    return popup.popupMenu;
  }

  public static MenuItemList getItems(PopupMenuButton popup) {
    return popup.items;
  }

  private static void launchDemo() {
    SwingUtilities.invokeLater(new PopupMenuDemo());
  }
}
