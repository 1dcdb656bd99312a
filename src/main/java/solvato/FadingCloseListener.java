/*
 * Listener that FadingPanel attaches to the close button of its fullscreen frame.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FadingCloseListener implements ActionListener 
{
  private FadingPanel owner;

  FadingCloseListener(FadingPanel owner)
  {
  }

  @Override
  public final void actionPerformed(ActionEvent e) 
  {    
  }
}
