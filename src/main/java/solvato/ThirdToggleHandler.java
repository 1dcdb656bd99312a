package solvato;

import com.solvato.midi.MidiStroke;

/** The channel's low EQ kill: a press flips it. */
final class ThirdToggleHandler extends MidiStrokeAction {

  private DenonSc2000Controller owner;

  ThirdToggleHandler(DenonSc2000Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    if (stroke.getData2() < owner.midiCenterValue) {
      return;
    }
    MixerModel strip = playerNo == 1 ? MixerPanel2.getInstance().getLeftSection()
        : MixerPanel2.getInstance().getRightSection();
    javax.swing.AbstractButton button = strip.getEqLowButton();
    if (button != null) {
      button.setSelected(!button.isSelected());
    }
  }
}
