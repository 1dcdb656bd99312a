/*
 * On each bendTimer tick, lowers the pitch by 0.3 and sets the delay to 30 ms plus the growth of
 * 100·√steps: ticks 1, 2 and 3 give 130, 71 and 61 ms, falling toward 30 as the curve flattens.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchBendDownTimerListener
  implements ActionListener
{
  private PitchBendDownButton owner;

  PitchBendDownTimerListener(PitchBendDownButton owner)
  {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    this.owner.skinner.pitchBendDown(0.3D);
    this.owner.steps += 1.0D;
    double value = Math.sqrt(this.owner.steps) * 100.0D;
    int diff = (int)(value - this.owner.lastValue);
    if (diff < 0) {
      diff = 0;
    }
    this.owner.bendTimer.setDelay(30 + diff);
    this.owner.lastValue = value;
  }
}
