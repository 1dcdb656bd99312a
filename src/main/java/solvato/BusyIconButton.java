package solvato;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.JXButton;

/**
 * Button that swaps its icon for an animated busy icon while busy.
 */
public final class BusyIconButton
  extends JXButton
{
  private BusyIcon busyIcon;
  
  public BusyIconButton()
  {
    initBusyIcon();
  }
  
  public BusyIconButton(String paramString)
  {
    super(paramString);
    initBusyIcon();
  }
  
  private BusyIcon getBusyIcon()
  {
    return busyIcon;
  }
  
  private void initBusyIcon()
  {
    busyIcon = new BusyIcon(this);
    // The busy icon is fixed at 16x16. Vertical alignment 0 is CENTER.
    busyIcon.setSize(new Dimension(16, 16));
    busyIcon.attachObserver();
    setVerticalAlignment(0);
  }
  
  private ActionListener[] savedListeners;
  
  /**
   * true removes every action listener and keeps them; false adds the kept ones back. A call with
   * false must follow one with true, because savedListeners starts as null.
   */
  private void setActionListenersSuppressed(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      savedListeners = getActionListeners();
      ActionListener[] arrayOfActionListener1;
      int j = (arrayOfActionListener1 = getActionListeners()).length;
      for (int i = 0; i < j; i++)
      {
        ActionListener localActionListener = arrayOfActionListener1[i];
        
        removeActionListener(localActionListener);
      }
    }
    else
    {
      ActionListener[] arrayOfActionListener2;
      int k = (arrayOfActionListener2 = savedListeners).length;
      for (int j = 0; j < k; j++)
      {
        ActionListener localActionListener2 = arrayOfActionListener2[j];
        
        addActionListener(localActionListener2);
      }
    }
  }
  
  /**
   * Turning busy off leaves the button with no icon, not the icon it had before.
   */
  public final void setBusy(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      setIcon(busyIcon);
      busyIcon.start();
    }
    else
    {
      busyIcon.stop();
      setIcon(null);
    }
  }
  
  /**
   * Busy means exactly that the current icon equals the busy icon.
   */
  public final boolean isBusy()
  {
    if ((getIcon() != null) && (getIcon().equals(busyIcon))) {
      return true;
    }
    return false;
  }
}
