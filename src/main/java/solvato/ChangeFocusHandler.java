package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class ChangeFocusHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  ChangeFocusHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* ChangeFocusHandler */



  /*
   * inherits AbstractMidiReceiver
   * Handles focus traversal.
   * Listens for focus transfer requests an focuses the component
   * based on these requests.
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    Component focusOwner =
      FocusCyclePolicy.getInstance().getLastFocused();
    // Values below midiCenterValue move focus forward; values at or above it move focus backward.
    // getLastFocused must return a component here.
    if (inStroke.getData2() < owner.midiCenterValue)
      focusOwner.transferFocus();
    else
      focusOwner.transferFocusBackward();

  } /* perform */



  private HerculesDeckController owner;

} /* ChangeFocusHandler */
