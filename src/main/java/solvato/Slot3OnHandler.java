/*
 * Fires the sample player's slot 3 on action, looked up by key in ActionRegistry3's action map,
 * with a null event; the stroke and the deck number are not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class Slot3OnHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  Slot3OnHandler(SecondDeckMapping deck)
  {
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    Action slot3OnAction = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
    slot3OnAction.actionPerformed(null);
  }
}
