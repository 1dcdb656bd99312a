/*
 * Button handler on the registration result card that returns the owning registration dialog to
 * its registration card.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackListener2 implements ActionListener {
  private RegistrationResultCard card;

  BackListener2(RegistrationResultCard c) {
    this.card = c;
  }

  public final void actionPerformed(ActionEvent av) {
    this.card.registration.showRegistrationCard();
  }
}
