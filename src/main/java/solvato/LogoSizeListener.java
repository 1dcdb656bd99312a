/*
 * On every slider change, stores the slider value as a fraction of its maximum in the logo-size
 * preference, e.g. 50 of 100 becomes 0.5f.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LogoSizeListener implements ChangeListener {
  private VideoMixDialog owner;
  private JSlider slider;

  LogoSizeListener(VideoMixDialog owner, JSlider slider) {
    this.owner = owner;
    this.slider = slider;
  }

  public final void stateChanged(ChangeEvent e) {
    owner.preferences.setLogoSize((float)slider.getValue() / (float)slider.getMaximum());
  }

}
