package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

final class DropdownItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  DropdownItemListener(BrowserPanel paramBrowserPanel)
  {
    this.panel = paramBrowserPanel;
  }

  @Override
  public final void itemStateChanged(ItemEvent paramItemEvent) {
    // Reacts only to SELECTED (1), so deselecting the toggle does not reopen the menu.
    if (paramItemEvent.getStateChange() == 1)
    {
      MainMenu localMainMenu = MainMenu.getInstance(this.panel.preferencesButton);

      // A component's own screen location converted back into its space is (0,0), so the menu
      // opens left-aligned directly above menuToggle.
      Point localPoint = this.panel.preferencesButton.getLocationOnScreen();
      SwingUtilities.convertPointFromScreen(localPoint, this.panel.preferencesButton);

      localMainMenu.show(this.panel.preferencesButton, (int)localPoint.getX(), (int)localPoint.getY() - localMainMenu.getPreferredSize().height);
    }
  }
}
