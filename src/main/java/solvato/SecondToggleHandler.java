package solvato;

import com.solvato.midi.MidiStroke;

/** The channel's mid EQ kill: a press flips it. */
final class SecondToggleHandler extends MidiStrokeAction {

  private DenonSc2000Controller owner;

  SecondToggleHandler(DenonSc2000Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    if (stroke.getData2() < owner.midiCenterValue) {
      return;
    }
    MixerModel strip = playerNo == 1 ? MixerPanel2.getInstance().getLeftSection()
        : MixerPanel2.getInstance().getRightSection();
    javax.swing.AbstractButton button = strip.getEqMidButton();
    if (button != null) {
      button.setSelected(!button.isSelected());
    }
  }
}
