/*
 * Chooses the handler by the deck's function-button mode. Mode 0 runs the sample-player slot 4 on
 * action, and mode 1 hands the stroke to the controller's loop-range-increase action. Any other
 * mode does nothing with the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

final class Slot4OnFunctionButton extends MidiStrokeAction
{
  private VestaxVci100Controller2 controller;

  Slot4OnFunctionButton(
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
              ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.key);
      // The registered Swing action is invoked with a null event; the key must be present.
      actionToPerform.actionPerformed(null);
    }//mode loop
    else if(MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckId) == 1)
    {
      // This is the same target as the slot 4 off button uses. A non-MidiStrokeAction entry makes
      // the cast throw ClassCastException.
      MidiStrokeAction action = (MidiStrokeAction) controller.getActions().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
      action.perform(stroke, deckId);
    }
  }
}
