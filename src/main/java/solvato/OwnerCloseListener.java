/*
 * A close request on the owning AddPlaylistsDialog's window calls that dialog's cancel method.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class OwnerCloseListener extends WindowAdapter {
  private AddPlaylistsDialog owner;

  OwnerCloseListener(AddPlaylistsDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.owner.cancel();
  }
}
