/*
 * Ignores the deck number. A stroke value above 64 focuses the right deck's player through its
 * player view navigator, and lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTwoFocusAction
  extends MidiStrokeAction
{
  private MidiDeckController4 controller;
  
  DeckTwoFocusAction(MidiDeckController4 cnt)
  {
    controller = cnt;
  }
  
  @Override
  public final void perform(MidiStroke inbound, int deckNr)
  {
    int value = inbound.getData2();
    if (value > 64)
    {
      controller.getRightDeck().getPlayerView().getNavigator().focusPlayer();
		}
	}
}
