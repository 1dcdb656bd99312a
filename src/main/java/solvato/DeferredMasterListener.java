/*
 * Answers any action event by queuing a DeferredMasterTask on the Swing event thread. That task
 * then deactivates the mapper's left deck control.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DeferredMasterListener implements ActionListener {
    final HerculesDeckMapper mixer;

    DeferredMasterListener(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        SwingUtilities.invokeLater(new DeferredMasterTask(this));
    }
}
