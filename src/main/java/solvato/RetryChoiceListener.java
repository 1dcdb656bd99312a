/*
 * Stores 2 in slot 0 of a shared int array when the button fires, then disposes the window holding
 * the given button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Records the choice and closes the dialog window. */
final class RetryChoiceListener implements ActionListener {

    @Override
    public final void actionPerformed(final ActionEvent event) {
        choices[0] = 2;
        // The button must already be in a window, since getWindowAncestor returns null otherwise.
        SwingUtilities.getWindowAncestor(dialog).dispose();
    }

    /** Constructor. */
    RetryChoiceListener(
            final StartupTimer owner,
            final int[] choices,
            final MultiFireButton dialog) {
        this.choices = choices;
        this.dialog = dialog;
    }

    private int[] choices;
    private MultiFireButton dialog;

}
