/*
 * Fires the sample player's slot 3 off action, looked up by key in ActionRegistry3's action map,
 * with a null event; the stroke and the deck number are not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class Slot3OffHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  Slot3OffHandler(SecondDeckMapping deck)
  {
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    Action slot3OffAction = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
    slot3OffAction.actionPerformed(null);
  }
}
