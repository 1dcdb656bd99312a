package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the jogwheel touch flag when the touch release timer fires.
 */
final class TouchReleaseListener implements ActionListener {
  private EksXp10Handler owner;

  TouchReleaseListener(EksXp10Handler receiver) {
    owner = receiver;
  }

  /**
   * Called by the touch release timer.
   * @param event the timer event
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    // The flag is cleared before any worker is cancelled.
    owner.jogwheelTouched = false;

    // cancel(true) may interrupt a running worker. Each getter result is checked for null before
    // use.
    if (EksXp10Handler.getScratchWorker(owner) != null) {
      EksXp10Handler.getScratchWorker(owner).cancel(true);
    }

    if (EksXp10Handler.getNudgeWorker(owner) != null) {
      EksXp10Handler.getNudgeWorker(owner).cancel(true);
    }
  }
}
