/*
 * Fires the sample player's slot 1 on action, looked up by key in ActionRegistry3's action map,
 * with a null event; the stroke and the deck number are not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class Slot1OnHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  Slot1OnHandler(SecondDeckMapping deck)
  {
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    Action slot1OnAction = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
    slot1OnAction.actionPerformed(null);
  }
}
