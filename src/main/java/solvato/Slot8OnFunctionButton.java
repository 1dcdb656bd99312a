/*
 * Mode 0 on the deck fires the sample-player slot 8 on action. Unlike the other slot buttons,
 * every other mode, not only mode 1, forwards the stroke to the controller's loop-range-4 action.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

final class Slot8OnFunctionButton extends MidiStrokeAction
{
  private VestaxVci100Controller2 controller;

  Slot8OnFunctionButton(
          VestaxVci100Controller2 vestaxController)
  {
    super();
    controller = vestaxController;
  }

  @Override
  public final void perform(MidiStroke stroke, int deckId)
  {
      //if mode == sampler
    if(MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckId) == 0)
    {
      Action actionToPerform;
      actionToPerform = ActionRegistry3.getInstance().getActions().get(
              ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.key);
      // Called with a null event, so the key must be registered.
      actionToPerform.actionPerformed(null);
    }//any other mode
    else
    {

      // Reached for every mode except 0. The entry must be a MidiStrokeAction, or the cast throws.
      MidiStrokeAction action = (MidiStrokeAction) controller.getActions().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
      action.perform(stroke, deckId);
    }
  }
}
