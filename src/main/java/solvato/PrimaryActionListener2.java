/*
 * Action handler for a Card2Panel that calls isLoading on the panel's owner when the button fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionListener2 implements ActionListener {
  private Card2Panel dialog;

  PrimaryActionListener2(Card2Panel d) {
    this.dialog = d;
  }

  public final void actionPerformed(ActionEvent av) {
    this.dialog.owner.isLoading();
  }
}
