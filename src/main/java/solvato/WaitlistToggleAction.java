/*
 * Action that shows the browser's waitlist when waitlist mode is on in the preferences, and the
 * playlists otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: WaitlistToggleAction</p>
 */
public final class WaitlistToggleAction extends AbstractAction
{
  /**
   * Container object
   */
  private DeckActionMap owner;

  /**
   * Construct a new action
   *
   * @param owner DeckActionMap
   */
  public WaitlistToggleAction(DeckActionMap owner)
  {
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    if (SystemPreferences.getInstance().isWaitlistMode())
    {
      BrowserPanel.getInstance().showWaitlist();
      // Returning here keeps the playlists from replacing the waitlist that was just shown.
      return;
    }
    BrowserPanel.getInstance().showPlaylists();
  }
}
