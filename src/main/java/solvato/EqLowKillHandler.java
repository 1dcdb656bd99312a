/*
 * Toggles a mixer low-band EQ kill button from the console and lights its LED with the button's
 * new state. Deck 1 drives the left section's button and eqToggleStrokeE; any other deck number
 * drives the right section's button and eqToggleStrokeF. eqMode 0 and 1 take the same steps, and
 * any other eqMode value leaves the button alone.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqLowKillHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  EqLowKillHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* constructor */



  /*
   * inherits AbstractMidiReceiver
   * Handles eq button strokes.
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    int data = inStroke.getData2();
    if (inDeck == 1) {
      if (HerculesDeckController.eqMode == 0) {
        ControlItemBase eqb = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
        // Only a press flips the button, meaning data2 above midiCenterValue (65 to 127 with the
        // center of 64). The release stroke changes nothing, so one press and release toggle once.
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          // The LED is sent after the flip, so it shows the new selection.
          owner.sendButtonState(owner.eqToggleStrokeE, eqb.isSelected());
        }
      } else if (HerculesDeckController.eqMode == 1) {
        ControlItemBase eqb = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeE, eqb.isSelected());
        }
      }
    } else {
      if (HerculesDeckController.eqMode == 0) {
        ControlItemBase eqb = MixerPanel2.getInstance().getRightSection().getEqLowButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeF, eqb.isSelected());
        }
      } else if (HerculesDeckController.eqMode == 1) {
        ControlItemBase eqb = MixerPanel2.getInstance().getRightSection().getEqLowButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeF, eqb.isSelected());
        }
      }
    }

  } /* perform */



  private HerculesDeckController owner;

} /* EqLowKillHandler */
