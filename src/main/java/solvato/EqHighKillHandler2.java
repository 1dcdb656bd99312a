/*
 * Toggles a mixer high-band EQ kill button from the console and lights its LED with the button's
 * new state. Deck 1 drives the left section's button and eqToggleStrokeA; any other deck number
 * drives the right section's button and eqToggleStrokeB. eqMode 0 and 1 take the same steps, and
 * any other eqMode value leaves the button alone.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqHighKillHandler2 extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  EqHighKillHandler2(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* EqHighKillHandler2 */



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
        ControlItemBase eqb = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        // Only a press flips the button, meaning data2 above midiCenterValue (65 to 127 with the
        // center of 64). The release stroke changes nothing, so one press and release toggle once.
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          // The LED is sent after the flip, so it shows the new selection.
          owner.sendButtonState(owner.eqToggleStrokeA, eqb.isSelected());
        }
      } else if (HerculesDeckController.eqMode == 1) {
        ControlItemBase eqb = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeA, eqb.isSelected());
        }
      }
    } else {
      if (HerculesDeckController.eqMode == 0) {
        ControlItemBase eqb = MixerPanel2.getInstance().getRightSection().getEqHighButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeB, eqb.isSelected());
        }
      } else if (HerculesDeckController.eqMode == 1) {
        ControlItemBase eqb = MixerPanel2.getInstance().getRightSection().getEqHighButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeB, eqb.isSelected());
        }
      }
    }

  } /* perform */



  private HerculesDeckController owner;

} /* EqHighKillHandler2 */
