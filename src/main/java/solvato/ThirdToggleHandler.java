/*
 * Ties the shared mixer button toggle to the channel's low EQ button, and hands the base class a
 * supplier that reads the owner's midiCenterValue each time it is called.
 */
package solvato;

import javax.swing.AbstractButton;

/** The channel's low EQ kill: a press flips it. */
final class ThirdToggleHandler extends MixerButtonToggle {

  ThirdToggleHandler(DenonSc2000Controller owner) {
    super(() -> owner.midiCenterValue);
  }

  @Override
  AbstractButton buttonOf(MixerModel section) {
    // The section passed in decides which channel's button is flipped.
    return section.getEqLowButton();
  }
}
