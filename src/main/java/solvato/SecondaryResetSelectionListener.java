/*
 * On any action event, defers a SecondaryResetSelectionTask to the Swing event thread with
 * invokeLater, and that task then disengages the right deck's selector.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class SecondaryResetSelectionListener implements ActionListener {
    final HerculesMidiController mixer;

    SecondaryResetSelectionListener(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        SwingUtilities.invokeLater(new SecondaryResetSelectionTask(this));
    }
}
