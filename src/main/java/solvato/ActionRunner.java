/*
 * On any action event, queues a task on the Swing event thread that disables the owner's right
 * deck playlist option control.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ActionRunner implements ActionListener {
  final HerculesDeckMapper owner;

  ActionRunner(HerculesDeckMapper owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    Runnable task = new DisableOptionTask(this);
    SwingUtilities.invokeLater(task);
  }
}
