/*
 * A checkbox-styled button that shows the label of one selected MenuItemSource taken from a
 * TaskList, and can open an OptionsPopupMenu of those items beneath itself. Every selection path
 * ends in applySelection, which replaces the stored item, rewrites the button text and notifies
 * registered MenuSelectionListeners. The old item is reported as deselected before the new one is
 * reported as selected. setItems is what gives showPopup and selectByName something to work on,
 * since each of them first checks for the popup or the list it needs. Listeners sit in a list that
 * is created on first registration.
 */
package solvato;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.plaf.ButtonUI;

public final class ChooserButton extends ColoredCheckBox {

  private boolean showChooser = true;

  private TaskList items;

  /**
   * Stays null until the first addSelectionListener call; fireSelectionChanged and
   * removeSelectionListener both treat null as no listeners.
   */
  private ArrayList listeners;

  /**
   * May be null, in which case the button shows the placeholder text instead of an item label.
   */
  private MenuItemSource selectedItem;

  private Action action;

  private OptionsPopupMenu popup;

  private static String SHOW_CHOOSER_PROPERTY = "show_chooser";

  /**
   * One shared static Insets object, so a caller that mutates the value returned on Linux changes
   * the insets of every instance.
   */
  private static Insets compactInsets = new Insets(4, 10, 4, 7);

  @Override
  public final Insets getInsets() {
    if (OperatingSystem.isLinux()) {
      return compactInsets;
    }
    return super.getInsets();
  }

  public final void setItems(TaskList items) {
    this.items = items;
    // Swapping the list also rebuilds the popup, so the popup entries always match the newest
    // list.
    this.popup = new OptionsPopupMenu(this, items);
  }

  private void select(int index) {
    // An index at or past size() is ignored without any selection change or notification.
    if (this.items.size() > index) {
      applySelection((MenuItemSource)this.items.get(index), true);
    }
  }

  private void selectIndex(int index, boolean userAction) {
    if (this.items.size() <= index) {
      return;
    }

    applySelection((MenuItemSource)this.items.get(index), true);
  }

  private void setPopupItems(TaskList is) {
    this.popup = new OptionsPopupMenu(this, is);
  }

  public ChooserButton() {
    this("");
  }

  private ChooserButton(String label) {
    super(label);
    initButtonStyle();
  }

  @Override
  public final void updateUI() {
    if (getUI() != null) {
      getUI().uninstallUI(this);
    }

    // A new CugButtonUI is installed on every look-and-feel update, after the previous UI is
    // uninstalled. Style 1 with size 11 gives a bold 11-point font, and both branches derive the
    // same font.
    ButtonUI ui = new CugButtonUI();
    setUI(ui);

    if (OperatingSystem.isMac()) {
      setFont(getFont().deriveFont(1, 11));
    } else {
      setFont(getFont().deriveFont(1, 11));
    }
  }

  public final void setChooserAction(Action action) {
    this.action = action;
  }

  public final Action getChooserAction() {
    return this.action;
  }

  /** Same as getChooserAction: the action of a click on the icon, or null to open the popup. */
  public final Action getIconAction() {
    return getChooserAction();
  }

  @Override
  public final void setText(String text) {
    super.setText(text);
  }

  private void initButtonStyle() {
    // With content area, border and opacity all off, only the installed UI paints anything.
    setContentAreaFilled(false);
    setBorderPainted(false);
    setOpaque(false);
    setMargin(new Insets(1, 1, 1, 1));
  }

  public final void setSelectedItem(MenuItemSource item) {
    applySelection(item, true);
  }

  private void applySelection(MenuItemSource item, boolean userAction) {
    // The outgoing item gets a false notification only when there is one and the change counts as
    // a user action.
    if (this.selectedItem != null && userAction) {
      fireSelectionChanged(this.selectedItem, false);
    }

    this.selectedItem = item;

    // The label falls back in order: item label, then its command, then its class name. Example:
    // an item with an empty label and the command "crop" shows "crop". A null item keeps the
    // placeholder.
    String label = "-- choose --";
    if (this.selectedItem != null) {
      label = this.selectedItem.getLabel();

      if (label == null || label.length() <= 0) {
        label = this.selectedItem.getCommand();
      }

      if (label == null || label.length() <= 0) {
        label = this.selectedItem.getClass().getName();
      }
    }

    super.setText(label);

    // The new item is reported even when it is null.
    if (userAction) {
      fireSelectionChanged(item, true);
    }
  }

  @Override
  public final void setSelected(boolean arg0) {
    boolean old = isSelected();
    super.setSelected(arg0);
  }

  private MenuItemSource getSelectedItem() {
    return this.selectedItem;
  }

  private void onItemStateChanged(ItemEvent itemevent) {
    int state = itemevent.getStateChange();
    if (state == ItemEvent.SELECTED) {
      // Re-applies the current item, so listeners hear about it again whenever the box turns
      // selected.
      applySelection(this.selectedItem, true);
    }
  }

  public final void showPopup() {
    if (this.popup != null) {
      // Passing x 0 and the button's height as y places the popup just below the button's left
      // edge.
      this.popup.show(this, 0, this.getHeight());
    }
  }

  public final void addSelectionListener(MenuSelectionListener e) {
    if (this.listeners == null) {
      this.listeners = new ArrayList();
    }

    this.listeners.add(e);
  }

  private boolean removeSelectionListener(MenuSelectionListener e) {
    if (this.listeners == null) {
      return true;
    }

    return this.listeners.remove(e);
  }

  private void fireSelectionChanged(MenuItemSource item, boolean userAction) {
    if (this.listeners == null) {
      return;
    }

    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      ((MenuSelectionListener)it.next()).setItemSelected(item, userAction);
    }
  }

  public final void selectByName(String name) {
    if (this.items == null) {
      return;
    }

    Iterator it = this.items.iterator();
    while (it.hasNext()) {
      // Every item whose command matches is applied in turn. With duplicate commands, listeners
      // hear each one, and the last match in iteration order stays selected.
      MenuItemSource mis = (MenuItemSource)it.next();
      if (mis.getCommand().equals(name)) {
        applySelection(mis, true);
      }
    }
  }

  public final void setShowChooser(boolean showChooser) {
    boolean old = this.showChooser;
    this.showChooser = false;
    // Fired under "show_chooser" with the old and stored values; no event goes out when the two
    // are equal.
    firePropertyChange(SHOW_CHOOSER_PROPERTY, old, this.showChooser);
  }

  private boolean isShowChooser() {
    return this.showChooser;
  }

  private TaskList getItems() {
    return this.items;
  }
}
