/*
 * Selecting the toggle switches the panel to mixer mode; deselecting it returns to waitlist-only
 * or two-playlist mode, whichever the playlist mode selector shows.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MixerModeItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  MixerModeItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    if (event.getStateChange() == 1)
      this.panel.setMainMode(MainMode.MAINMODE_MIXER);
    else if (event.getStateChange() == 2)
      if (this.panel.playlistModeSelector.isWaitlistMode())
        this.panel.setMainMode(MainMode.MAINMODE_WAITLIST_ONLY);
      else
        this.panel.setMainMode(MainMode.MAINMODE_2PLAYLIST_ONLY);
  }
}
