/*
 * Raises a deck's pitch while held and restores it on release. A right or Shift press turns sync
 * off, saves the pitch once and bends up by a fixed 10.0 per press. A plain press starts
 * bendTimer, whose listener bends in 0.3 steps at a slowing rate. Any release stops the timer and
 * sets the pitch back to the value saved when the bend began.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class PitchBendUpButton extends AbstractPlayerButton implements ItemListener, MouseListener {
  private boolean bending = false;

  Timer bendTimer = new Timer(30, new PitchBendUpTimerListener(this));
  /**
   * Tick count and previous curve value, both reset by startBend and advanced by
   * PitchBendUpTimerListener to grow the delay.
   */
  double steps;
  /**
   * Pitch at the start of the bend; stopBend restores it.
   */
  private double savedPitch;
  private final static int BASE_DELAY_MS = 30;
  double lastValue;

  public PitchBendUpButton(SoundPlayerPanel owner) {
    super(owner, "soundplayer,b_pitchbend_up", "pitchBendUp_pressed");

    addMouseListener(this);
    addItemListener(this);

    skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchbendup");
  }

  private boolean isBending() {
    return bending;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if ((SwingUtilities.isRightMouseButton(e)) || 
      (e.isShiftDown())) {
      SyncController.getInstance().setSyncActive(false, true);
      // Only the first press of a bend saves the pitch, so repeated presses keep stacking while
      // the original value is still the one restored.
      if (!bending) {
        savedPitch = skinner.getPitch();
        bending = true;
        setSelected(true);
      }

      skinner.pitchBendUp(10.0D);
    }
    else {
      startBend();
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    stopBend();
  }

  @Override
  public void mouseEntered(MouseEvent e) {
  }

  @Override
  public void mouseExited(MouseEvent e) {
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
    // ItemEvent.SELECTED is 1; the setSelected calls at bend start and stop reach
    // observable-button listeners through here.
    boolean select = e.getStateChange() == 1;
    if (select)
      notifyObservableButtonListeners(ObservableButtonState.STATE_ON);
    else {
      notifyObservableButtonListeners(ObservableButtonState.STATE_OFF);
    }
  }

  @Override
  public String getRegistryKey() {
    return "button.pitchbend.up." + skinner.getId();
  }

  private static float square(float f) {
    return f * f;
  }

  private static double squareRoot(double f)
  {
    return Math.sqrt(f);
  }

  public void startBend()
  {
    SyncController.getInstance().setSyncActive(false, true);
    if (!bending) {
      savedPitch = skinner.getPitch();
      steps = 0.0D;
      lastValue = 0.0D;
      // The first tick comes after 30 ms; from then on the listener replaces the 120 ms delay on
      // each tick.
      bendTimer.setInitialDelay(30);
      bendTimer.setDelay(120);
      bendTimer.start();
      bending = true;
      setSelected(true);
    }
  }

  /**
   * Repeats the right-click branch of mousePressed(MouseEvent).
   */
  private void holdBend() {
    SyncController.getInstance().setSyncActive(false, true);
    if (!bending) {
      savedPitch = skinner.getPitch();
      bending = true;
      setSelected(true);
    }

    skinner.pitchBendUp(10.0D);
  }

  /**
   * Runs on every release, whichever press path began the bend.
   */
  public void stopBend() {
    bending = false;
    bendTimer.stop();
    skinner.setPitch(savedPitch);
    setSelected(false);
  }
}
