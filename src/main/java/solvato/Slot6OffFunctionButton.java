/*
 * On each stroke, fires the sample-player slot 6 off action from the registry, but only while the
 * deck's function-button mode is 0. Every other mode ignores the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

final class Slot6OffFunctionButton extends MidiStrokeAction
{
  private VestaxVci100Controller2 controller;

  Slot6OffFunctionButton(
          VestaxVci100Controller2 vestaxController)
  {
    super();
  }

  @Override
  public final void perform(MidiStroke stroke, int deckId)
  {
      //if mode == sampler
    if(MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckId) == 0)
    {
      Action actionToPerform;
      actionToPerform = ActionRegistry3.getInstance().getActions().get(
              ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.key);
      // Called with a null event, so an action must be registered under this key.
      actionToPerform.actionPerformed(null);
    }
  }
}
