package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Clicks the player's button if the preferences ask to start the player on
 * double click and the player holds the given track.
 */
final class DoubleClickPlay implements Runnable
{
  private Track track;
  private Deck deck;
  private WaitListTable table;

  DoubleClickPlay(WaitListTable table, Track track1, Deck deck1)
  {
    track = track1;
    deck = deck1;
  }

  @Override
  public final void run()
  {
    // The button is clicked only if the preference is on and the deck still holds this track.
    // doClick(0) uses no press delay.
    if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick() && track.equals(deck.getTrack()))
      deck.getPlayButton().doClick(0);
  }
}
