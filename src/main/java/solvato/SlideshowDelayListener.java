/*
 * On every spinner change, multiplies the spinner's number by 1000 and stores the result as the
 * slideshow delay, so a value of 5 is stored as 5000.
 */
package solvato;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SlideshowDelayListener implements ChangeListener {
  private VideoMixDialog owner;
  private SpinnerNumberModel delayModel;

  SlideshowDelayListener(VideoMixDialog owner, SpinnerNumberModel delayModel) {
    this.owner = owner;
    this.delayModel = delayModel;
  }

  public final void stateChanged(ChangeEvent e) {
    owner.preferences.setSlideshowDelay(1000 * delayModel.getNumber().intValue());
  }

}
