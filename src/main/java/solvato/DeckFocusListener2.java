/*
 * Mirrors the focus of the component this listener is added to on two console LEDs. Gaining focus
 * lights focusStrokeA and darkens focusStrokeB; losing focus does the reverse, and the LED being
 * lit is always sent first.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class DeckFocusListener2 implements FocusListener {


  DeckFocusListener2(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* DeckFocusListener2 */



  @Override
  public final void focusGained(FocusEvent evt) {

    owner.sendButtonState(owner.focusStrokeA, true);
    owner.sendButtonState(owner.focusStrokeB, false);

  } /* focusGained */



  @Override
  public final void focusLost(FocusEvent evt) {

    owner.sendButtonState(owner.focusStrokeB, true);
    owner.sendButtonState(owner.focusStrokeA, false);

  } /* focusLost */



  private HerculesDeckController owner;

} /* DeckFocusListener2 */
