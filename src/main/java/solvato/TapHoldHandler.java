/*
 * Times each press, meaning a value above the deck's midiCenterValue, against its release, then
 * calls SecondDeckMapping's tap or hold action with 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TapHoldHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  TapHoldHandler(SecondDeckMapping deck)
  {
    this.deck = deck;
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    if (stroke.getData2() > deck.midiCenterValue)
    {
      deck.lastCuepointPressTime = System.currentTimeMillis();
      return;
    }
    // A hold is anything over 500 ms: a release 600 ms after the press calls onHoldAction, and a
    // release at 500 ms or less calls onTapAction.
    if (System.currentTimeMillis() - deck.lastCuepointPressTime > 500L)
    {
      deck.onHoldAction(deckNumber, 2);
    }
    else
    {
      deck.onTapAction(deckNumber, 2);
    }
  }
}
