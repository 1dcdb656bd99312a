/*
 * Switches the owning dialog to its "background/title" card whenever the control this listener is
 * attached to fires an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackgroundTitleListener implements ActionListener {
  private VideoMixDialog owner;

  BackgroundTitleListener(VideoMixDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.showCard("background/title");
  }

}
