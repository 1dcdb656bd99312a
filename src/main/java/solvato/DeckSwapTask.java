package solvato;

/**
 * Once the track has been loaded into another player, resets the player
 * opposite to that player.
 */
final class DeckSwapTask implements Runnable
{
  private Deck targetDeck;
  private Deck sourceDeck;
  private Track track;
  private TableContextMenu owner;

  DeckSwapTask(TableContextMenu owner, Deck targetDeck, Deck sourceDeck, Track track0)
  {
    this.targetDeck = targetDeck;
    this.sourceDeck = sourceDeck;
    track = track0;
  }

  @Override
  public final void run()
  {
    // The other player is reset only when the decks differ and sourceDeck now holds track.
    // sourceDeck must hold a track, or equals throws.
    boolean swap = !targetDeck.equals(sourceDeck) && sourceDeck.getTrack().equals(track);
    if (swap) {
      Deck companion = AppRegistry.getInstance().getOtherPlayer(sourceDeck);
      companion.reset();
    }
  }
}
