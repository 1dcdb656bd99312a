/*
 * When the fullscreen frame loses focus, repaints FadingPanel's snapshot at the background panel's
 * current size, then disposes of the frame to end the fullscreen view.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FadingFocusListener implements FocusListener 
{
  private FadingPanel owner;

  FadingFocusListener(FadingPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void focusGained(FocusEvent e) 
  {     
  }

  @Override
  public final void focusLost(FocusEvent e) 
  {    
    owner.paintBackground(owner.backgroundPanel.getWidth(), owner.backgroundPanel.getHeight());
    owner.fullscreenFrame.dispose();
  } 
}
