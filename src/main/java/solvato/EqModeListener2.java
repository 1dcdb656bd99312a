/*
 * Item listener for the EQ button that selects EQ mode 0 on the mixer MIDI controller on every
 * item state change, whether the button was selected or deselected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EqModeListener2 implements ItemListener
{

  private EqEffectsPanel owner;

  EqModeListener2(EqEffectsPanel eqeffectspanel)
  {
  }

  @Override
  public final void itemStateChanged(ItemEvent itemevent)
  {
    MixerMidiController.selectEqMode(0);
  }
}
