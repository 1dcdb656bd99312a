/*
 * On any action event, queues a ResetSelectionTask with SwingUtilities.invokeLater, so the left
 * deck's selector is disengaged later on the Swing event thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ResetSelectionListener implements ActionListener {
    final HerculesMidiController mixer;

    ResetSelectionListener(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        SwingUtilities.invokeLater(new ResetSelectionTask(this));
    }
}
