/*
 * Action handler for a Card2Panel that submits activation with the text of the owner's email
 * field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextSubmitListener implements ActionListener {
  private Card2Panel dialog;

  TextSubmitListener(Card2Panel d) {
    this.dialog = d;
  }

  public final void actionPerformed(ActionEvent av) {
    // The field is read when the action fires, so the address submitted is whatever is in the
    // field at that moment.
    this.dialog.owner.submitActivation(this.dialog.owner.emailField.getText());
  }
}
