/*
 * On each timer tick, reads the first value of both players' spectrum buffers and turns it into a
 * lit-LED count from 0 to 5 per deck. When a count changes, it passes the new count to
 * SoundPlayerController.updateVuLeds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class VuMeterUpdater implements ActionListener
{
  private SoundPlayerController target;
  private AbstractPlayer leftMeter;
  private AbstractPlayer rightMeter;
  private int lastLeftLevel;
  private int lastRightLevel;

   VuMeterUpdater(SoundPlayerController soundController, AbstractPlayer leftPlayer, AbstractPlayer rightPlayer) {
    target = soundController;
    leftMeter = leftPlayer;
    rightMeter = rightPlayer;

    // Starts at -1, a count that is never produced, so the first tick sends both decks.
    lastLeftLevel = -1;
    lastRightLevel = -1;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    IntBuffer left = leftMeter.getSpectrumBuffer();
    IntBuffer right = rightMeter.getSpectrumBuffer();

    int leftState = 0;
    int rightState = 0;

    // Only the part of the first buffer value above 1000 lights anything; at or below 1000 the
    // count stays 0.
    int leftLevel = left.get(0) - 1000;
    int rightLevel = right.get(0) - 1000;

    // map the level above 1000 onto 1..5 lit LEDs
    if (leftLevel > 0) {
      // Multiplying by 4 and dividing by 13125 adds one LED per 3281.25 of level, capped at 5.
      // Level 1 gives 1, 5000 gives 2, and 13125 or more gives 5.
      leftState = Math.min(4, (Math.max(0, (leftLevel << 2) / 13125))) + 1;
    }

    if (rightLevel > 0) {
      rightState = Math.min(4, (Math.max(0, ((right.get(0) - 1000) << 2) / 13125))) + 1;
    }

    if (leftState != lastLeftLevel) {
      target.updateVuLeds(0, leftState);
    }

    if (rightState != lastRightLevel) {
      target.updateVuLeds(1, rightState);
    }

    lastLeftLevel = leftState;
    lastRightLevel = rightState;
  }
}
