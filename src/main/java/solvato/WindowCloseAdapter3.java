/*
 * Window listener that calls the owning panel's setFileArchiveUndocked with false when the user
 * asks to close the window.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter3 extends WindowAdapter {

  private SolvaToPanel owner;

  WindowCloseAdapter3(SolvaToPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    owner.setFileArchiveUndocked(false);
    
  }
}
