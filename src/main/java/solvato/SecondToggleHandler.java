/*
 * Gives MixerButtonToggle the mid EQ button of whichever section it is handed. The lambda reads
 * owner.midiCenterValue each time it is called, so later changes to that value still apply.
 */
package solvato;

import javax.swing.AbstractButton;

/** The channel's mid EQ kill: a press flips it. */
final class SecondToggleHandler extends MixerButtonToggle {

  SecondToggleHandler(DenonSc2000Controller owner) {
    super(() -> owner.midiCenterValue);
  }

  @Override
  AbstractButton buttonOf(MixerModel section) {
    return section.getEqMidButton();
  }
}
