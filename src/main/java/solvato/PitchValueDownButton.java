/*
 * Steps a deck's pitch or tempo down, once on press and then repeatedly while held. It fills
 * PitchUpButton's two timer fields with down listeners: upTimer makes Alt steps through
 * PitchValueDownTimerListener, and downTimer makes regular steps through PitchDownListener2. A
 * right or Shift press takes the Alt path. Whether pitch or tempo moves follows the global pitch
 * slider mode, read at each step.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class PitchValueDownButton extends PitchUpButton implements MouseListener
{
  public PitchValueDownButton(SoundPlayerPanel owner)
  {
    super(owner, "soundplayer,b_pitchvalue_down", "_pitch_down");
    skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchvaluedown");

    // Both timers use the inherited repeatDelay and initialDelay values.
    this.upTimer = new Timer(this.repeatDelay, new PitchValueDownTimerListener(this));
    this.upTimer.setInitialDelay(this.initialDelay);

    this.downTimer = new Timer(this.repeatDelay, new PitchDownListener2(this));
    this.downTimer.setInitialDelay(this.initialDelay);
  }

  @Override
  protected final void initButton()
  {
    // The name is set before the superclass setup runs.
    setName("PitchValueDown-Button");
    super.initButton();
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    startRepeatDown((SwingUtilities.isRightMouseButton(e)) || 
      (e.isShiftDown()));
  }

  /**
   * The parameter named up selects the Alt timer and the Alt step; false selects the regular ones.
   */
  public void startRepeatDown(boolean up)
  {
    // One step is applied at once. The timer then repeats after initialDelay, and then every
    // repeatDelay. Slider mode 0 means pitch, and any other value means tempo.
    if (up) {
      this.activeTimer = this.upTimer;
      if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
        this.owner.getPitchControl().pitchDownAlt();
      else
        this.owner.getPitchControl().tempoDownAlt();
    }
    else {
      this.activeTimer = this.downTimer;
      if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
        this.owner.getPitchControl().pitchDown();
      else {
        this.owner.getPitchControl().tempoDown();
      }
    }
    this.activeTimer.start();
    setSelected(true);
  }

  /**
   * A programmatic click turns sync off, fires the button with no press delay, then applies one
   * regular step down without starting a timer.
   */
  @Override
  public void doClick() {
    SyncController.getInstance().setSyncActive(false, true);
    super.doClick(0);
    if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
      this.owner.getPitchControl().pitchDown();
    else
      this.owner.getPitchControl().tempoDown();
  }

  @Override
  public void mouseEntered(MouseEvent arg0)
  {
  }

  @Override
  public void mouseExited(MouseEvent arg0)
  {
  }

  @Override
  public void actionPerformed(ActionEvent arg0)
  {
  }

  public void stopRepeatDown()
  {
    stopRepeat();
  }

  /** A controller's key down: the held step down starts (the Alt step when true). */
  @Override
  public void press(boolean alt)
  {
    startRepeatDown(alt);
  }

  /** The held step ends (same as stopRepeatDown). */
  public void reset()
  {
    stopRepeatDown();
  }
}
