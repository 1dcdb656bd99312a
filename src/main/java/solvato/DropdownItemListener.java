/*
 * Opens the main menu just above the preferences button whenever that button becomes selected.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

final class DropdownItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  DropdownItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    // State change 1 is ItemEvent.SELECTED, so deselecting the button does nothing.
    if (event.getStateChange() == 1)
    {
      MainMenu menu = MainMenu.getInstance(this.panel.preferencesButton);

      Point location = this.panel.preferencesButton.getLocationOnScreen();
      // The button's own screen position, converted back into its coordinates, gives its origin,
      // so the menu starts at the button's left edge.
      SwingUtilities.convertPointFromScreen(location, this.panel.preferencesButton);

      // Subtracting the menu's preferred height puts the menu's bottom at the button's top; a
      // 120-pixel menu opens at y = -120.
      menu.show(this.panel.preferencesButton, (int)location.getX(), (int)location.getY() - menu.getPreferredSize().height);
    }
  }
}
