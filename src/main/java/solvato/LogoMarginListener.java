/*
 * On every slider change, stores the slider value as a fraction of its maximum in the logo-margin
 * preference, e.g. 30 of 100 becomes 0.3f.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LogoMarginListener implements ChangeListener {
  private VideoMixDialog owner;
  private JSlider slider;

  LogoMarginListener(VideoMixDialog owner, JSlider slider) {
    this.owner = owner;
    this.slider = slider;
  }

  public final void stateChanged(ChangeEvent e) {
    owner.preferences.setLogoMargin((float)slider.getValue() / (float)slider.getMaximum());
  }

}
