/*
 * Moves the navigator of a deck's player view to its next entry when the stroke value is above 64.
 * Deck -1 means the controller's focused deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueJogAction
  extends MidiStrokeAction
{
  private MidiDeckController4 controller;
  
  CueJogAction(MidiDeckController4 cnt)
  {
    controller = cnt;
  }
  
  @Override
  public final void perform(MidiStroke inbound, int deckNr)
  {
    SoundPlayerPanel deckPanel;
    if (deckNr == -1)
    {
      deckPanel = controller.getFocusedDeck();
		}
    else
    {
      deckPanel = controller.getDeck(deckNr);
		}
    int value = inbound.getData2();
    if (value > 64)
    {
      deckPanel.getPlayerView().getNavigator().next();
		}
	}
}
