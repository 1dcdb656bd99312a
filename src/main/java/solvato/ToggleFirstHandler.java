package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the first switch of the deck's mixer section, depending on the focus table mode.
 */
final class ToggleFirstHandler extends MidiStrokeAction {

  /** parent object */
  private HerculesDeckMapper owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  ToggleFirstHandler(HerculesDeckMapper owner) {
    this.owner = owner;
  }

  /*
   * (non-Javadoc) Performs the action.
   * 
   * @param stroke MidiStroke
   * 
   * @param playerNo int
   * 
   * @see MidiStrokeAction#perform(MidiStroke, int)
   */
  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    int velocity = stroke.getData2();

    // Player 1 uses the left section, and every other number uses the right one.
    if (playerNo == 1) {
      // focusTableMode 0 drives the main toggle and 1 the alternate one. Other modes ignore the
      // stroke.
      if (owner.focusTableMode == 0) {
        ControlItemBase slider = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        // Only values strictly above midiCenterValue flip the toggle, so each press flips it once
        // and releases leave it alone.
        if (velocity > owner.midiCenterValue)
          slider.setSelected(!slider.isSelected());
      } else if (owner.focusTableMode == 1) {
        ControlItemBase slider = MixerPanel2.getInstance().getLeftSection().getFlangerToggle();
        if (velocity > owner.midiCenterValue)
          slider.setSelected(!slider.isSelected());
      }
    } else {
      if (owner.focusTableMode == 0) {
        ControlItemBase slider = MixerPanel2.getInstance().getRightSection().getEqHighButton();
        if (velocity > owner.midiCenterValue)
          slider.setSelected(!slider.isSelected());
      } else if (owner.focusTableMode == 1) {
        ControlItemBase slider = MixerPanel2.getInstance().getRightSection().getFlangerToggle();
        if (velocity > owner.midiCenterValue)
          slider.setSelected(!slider.isSelected());
      }
    }
  }
}
