package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Runs after a track was loaded from a deck playlist by a double click: starts the deck when the
 * preferences ask to start the player on double click and the deck still holds the track (the
 * deck playlist's counterpart of {@link DoubleClickPlay}).
 */
final class DoubleClickPlayRunnable implements Runnable
{
  private final PlayListTable table;
  private final Track track;

  DoubleClickPlayRunnable(PlayListTable table, Track track)
  {
    this.table = table;
    this.track = track;
  }

  @Override
  public final void run()
  {
    Deck deck = table.getDeck();
    if (deck != null && SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick() && track.equals(deck.getTrack()))
      deck.getPitchButton().doClick(0);
  }
}
