/*
 * Button that can show an animated 16-pixel busy icon: setBusy swaps the icon in and starts it, or
 * stops it and clears the icon, and isBusy reports whether that icon is the one showing.
 */
package solvato;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.JXButton;

public final class BusyIconButton
  extends JXButton
{
  private BusyIcon busyIcon;
  
  public BusyIconButton()
  {
    initBusyIcon();
  }
  
  public BusyIconButton(String text)
  {
    super(text);
    initBusyIcon();
  }
  
  private BusyIcon getBusyIcon()
  {
    return busyIcon;
  }
  
  private void initBusyIcon()
  {
    busyIcon = new BusyIcon(this);
    busyIcon.setSize(new Dimension(16, 16));
    busyIcon.attachObserver();
    // Vertical alignment 0 is SwingConstants.CENTER.
    setVerticalAlignment(0);
  }
  
  private ActionListener[] savedListeners;
  
  /**
   * Suppressing saves and removes all action listeners and unsuppressing re-adds the saved ones,
   * so an unsuppress needs an earlier suppress or savedListeners is null.
   */
  private void setActionListenersSuppressed(boolean suppressed)
  {
    if (suppressed)
    {
      savedListeners = getActionListeners();
      ActionListener[] listeners;
      int j = (listeners = getActionListeners()).length;
      for (int i = 0; i < j; i++)
      {
        ActionListener listener = listeners[i];
        
        removeActionListener(listener);
      }
    }
    else
    {
      ActionListener[] saved;
      int k = (saved = savedListeners).length;
      for (int j = 0; j < k; j++)
      {
        ActionListener listener = saved[j];
        
        addActionListener(listener);
      }
    }
  }
  
  public final void setBusy(boolean busy)
  {
    if (busy)
    {
      setIcon(busyIcon);
      busyIcon.start();
    }
    else
    {
      busyIcon.stop();
      // Clearing the icon also drops any icon the button had before it went busy.
      setIcon(null);
    }
  }
  
  public final boolean isBusy()
  {
    if ((getIcon() != null) && (getIcon().equals(busyIcon))) {
      return true;
    }
    return false;
  }
}
