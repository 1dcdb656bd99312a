/*
 * Binds MixerButtonToggle to the high EQ kill button and passes it a supplier of the owner's
 * midiCenterValue, so that value is read whenever the supplier is called.
 */
package solvato;

import javax.swing.AbstractButton;

/** The channel's high EQ kill: a press flips it. */
final class FirstToggleHandler extends MixerButtonToggle {

  FirstToggleHandler(DenonSc2000Controller owner) {
    super(() -> owner.midiCenterValue);
  }

  @Override
  AbstractButton buttonOf(MixerModel section) {
    return section.getEqHighButton();
  }
}
