/*
 * Fires the sample player's slot 2 on action, looked up by key in ActionRegistry3's action map,
 * with a null event; the stroke and the deck number are not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class Slot2OnHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  Slot2OnHandler(SecondDeckMapping deck)
  {
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    Action slot2OnAction = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
    slot2OnAction.actionPerformed(null);
  }
}
