/*
 * Button handler on the registration result card that asks the owning registration dialog to close
 * the registration.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener3 implements ActionListener {
  private RegistrationResultCard card;

  CloseListener3(RegistrationResultCard c) {
    card = c;
  }

  public final void actionPerformed(ActionEvent av) {
    this.card.registration.closeRegistration();
  }
}
