/*
 * Answers any action event by queuing a DeferredDeckTask2 on the Swing event thread. That task
 * then clears the cue on the mapper's right deck control.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DeferredDeckListener implements ActionListener {
    final HerculesDeckMapper mixer;

    DeferredDeckListener(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        SwingUtilities.invokeLater(new DeferredDeckTask2(this));
    }
}
