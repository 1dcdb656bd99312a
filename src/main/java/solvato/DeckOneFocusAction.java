/*
 * Ignores the deck number. A stroke value above 64 focuses the left deck's player through its
 * player view navigator, and lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckOneFocusAction
  extends MidiStrokeAction
{
  private MidiDeckController4 controller;
  
  DeckOneFocusAction(MidiDeckController4 cnt)
  {
    controller = cnt;
  }
  
  @Override
  public final void perform(MidiStroke inbound, int deckNr)
  {
    int value = inbound.getData2();
    if (value > 64)
    {
      controller.getLeftDeck().getPlayerView().getNavigator().focusPlayer();
		}
	}
}
