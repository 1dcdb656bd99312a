/*
 * On every slider change, stores the slider value as a fraction of its maximum in the
 * logo-transparency preference, e.g. 75 of 100 becomes 0.75f.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LogoTransparencyListener implements ChangeListener {
  private VideoMixDialog owner;
  private JSlider slider;

  LogoTransparencyListener(VideoMixDialog owner, JSlider slider) {
    this.owner = owner;
    this.slider = slider;
  }

  public final void stateChanged(ChangeEvent e) {
    owner.preferences.setLogoTransparency((float)slider.getValue() / (float)slider.getMaximum());
  }

}
