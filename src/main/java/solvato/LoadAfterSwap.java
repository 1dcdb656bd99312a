package solvato;

/**
 * Once the track has been loaded into another player, resets the player
 * opposite to that player.
 */
final class LoadAfterSwap implements Runnable
{
  private Deck targetDeck;
  private Deck sourceDeck;
  private Track track;
  private WaitListTable table;

  LoadAfterSwap(WaitListTable table, Deck targetDeck0, Deck sourceDeck0, Track track0)
  {
    targetDeck = targetDeck0;
    sourceDeck = sourceDeck0;
    track = track0;
  }

  /**
   * The deck check prevents resetting when loading into the same deck. sourceDeck must hold a
   * track, or equals throws.
   */
  @Override
  public final void run()
  {
    // the track now lies in a different player: reset the opposite one
    if (!targetDeck.equals(sourceDeck) && sourceDeck.getTrack().equals(track)) {
      Deck otherPlayer = AppRegistry.getInstance().getOtherPlayer(sourceDeck);
      otherPlayer.reset();
    }
  }
}
