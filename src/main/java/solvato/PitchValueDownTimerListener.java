/*
 * On each tick of the button's upTimer, applies one Alt step down: pitch when the global slider
 * mode is 0, tempo otherwise. The mode is read on every tick, so a change while the button is held
 * applies from the next step.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchValueDownTimerListener
  implements ActionListener
{
  private PitchValueDownButton button;

  PitchValueDownTimerListener(PitchValueDownButton owner)
  {
    this.button = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
      this.button.owner.getPitchControl().pitchDownAlt();
    else
      this.button.owner.getPitchControl().tempoDownAlt();
  }
}
