/*
 * Toggles a mixer mid-band EQ kill button from the console and lights its LED with the button's
 * new state. Deck 1 drives the left section's button and eqToggleStrokeC; any other deck number
 * drives the right section's button and eqToggleStrokeD. eqMode 0 and 1 take the same steps, and
 * any other eqMode value leaves the button alone.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqMidKillHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  EqMidKillHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* EqMidKillHandler */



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
        ControlItemBase eqb = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
        // Only a press flips the button, meaning data2 above midiCenterValue (65 to 127 with the
        // center of 64). The release stroke changes nothing, so one press and release toggle once.
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          // The LED is sent after the flip, so it shows the new selection.
          owner.sendButtonState(owner.eqToggleStrokeC, eqb.isSelected());
        }
      } else if (HerculesDeckController.eqMode == 1) {
        ControlItemBase eqb = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeC, eqb.isSelected());
        }
      }
    } else {
      if (HerculesDeckController.eqMode == 0) {
        ControlItemBase eqb = MixerPanel2.getInstance().getRightSection().getEqMidButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeD, eqb.isSelected());
        }
      } else if (HerculesDeckController.eqMode == 1) {
        ControlItemBase eqb = MixerPanel2.getInstance().getRightSection().getEqMidButton();
        if (data > owner.midiCenterValue) {
          eqb.setSelected(!eqb.isSelected());
          owner.sendButtonState(owner.eqToggleStrokeD, eqb.isSelected());
        }
      }
    }

  } /* perform */



  private HerculesDeckController owner;

} /* EqMidKillHandler */
