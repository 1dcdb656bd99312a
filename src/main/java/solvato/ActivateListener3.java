/*
 * Button handler on the registration result card that switches the owning registration dialog to
 * its activation card.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateListener3 implements ActionListener {
  private RegistrationResultCard card;

  ActivateListener3(RegistrationResultCard c) {
    card = c;
  }

  public final void actionPerformed(ActionEvent av) {
    card.registration.showActivationCard();
  }
}
