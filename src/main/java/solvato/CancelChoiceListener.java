/*
 * On a button press, writes -1 into the first element of a caller-supplied int array and disposes
 * the window containing the given button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Records the choice and closes the dialog window. */
final class CancelChoiceListener implements ActionListener {

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // The array is held by reference, so whoever passed it in reads -1 after the dialog
        // closes.
        choices[0] = -1;
        SwingUtilities.getWindowAncestor(dialog).dispose();
    }

    /** Constructor. */
    CancelChoiceListener(
        final StartupTimer owner,
        final int[] choices,
        final MultiFireButton dialog) {
        this.choices = choices;
        this.dialog = dialog;
    }

    private int[] choices;
    private MultiFireButton dialog;

}
