/*
 * MIDI stroke action for the second deck button. On a value above the controller's center value it
 * toggles a control in the mixer section: the left section for deck 1 and the right section for
 * any other deck. In EQ mode 0 it toggles the mid EQ kill button, and in mode 1 it toggles the
 * cutoff button.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SecondButtonStrokeHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  SecondButtonStrokeHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    int j;
    // Values at or below midiCenterValue count as a release and do nothing. j keeps the raw value
    // for the 127 check below.
    if ((j = midistroke.getData2()) > owner.midiCenterValue) {
      if (i == 1) {
        if (Synq2000Controller.eqMode == 0) {
          ControlItemBase eqKillButton;
          (eqKillButton = MixerPanel2.getInstance().getLeftSection().getEqMidButton()).setSelected(!eqKillButton.isSelected());
          return;
        }
        if (Synq2000Controller.eqMode == 1) {
          ControlItemBase effectButton = MixerPanel2.getInstance().getLeftSection().getCutoffButton();
          // In effects mode only the full value 127 toggles, so values between center and 126 are
          // ignored. EQ mode toggles on any value above center.
          if (j == 127) {
            effectButton.setSelected(!effectButton.isSelected());
            return;
          }
        }
      } else {
        if (Synq2000Controller.eqMode == 0) {
          ControlItemBase eqKillButton;
          (eqKillButton = MixerPanel2.getInstance().getRightSection().getEqMidButton()).setSelected(!eqKillButton.isSelected());
          return;
        }
        if (Synq2000Controller.eqMode == 1) {
          ControlItemBase effectButton = MixerPanel2.getInstance().getRightSection().getCutoffButton();
          if (j == 127) {
            effectButton.setSelected(!effectButton.isSelected());
            return;
          }
        }
      }
    }
  }
}
