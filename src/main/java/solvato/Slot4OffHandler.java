/*
 * Fires the sample player's slot 4 off action, looked up by key in ActionRegistry3's action map,
 * with a null event; the stroke and the deck number are not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class Slot4OffHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  Slot4OffHandler(SecondDeckMapping deck)
  {
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    Action slot4OffAction = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
    slot4OffAction.actionPerformed(null);
  }
}
