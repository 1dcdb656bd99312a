/*
 * Records 1 in slot 0 of a shared int array when the button fires, then disposes the window that
 * contains the given button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Records the choice and closes the dialog window. */
final class OkChoiceListener implements ActionListener {

    @Override
    public final void actionPerformed(final ActionEvent event) {
        choices[0] = 1;
        SwingUtilities.getWindowAncestor(dialog).dispose();
    }

    /** Constructor. */
    OkChoiceListener(
            final StartupTimer owner,
            final int[] choices,
            final MultiFireButton dialog) {
        // actionPerformed writes only index 0, so the array must have at least one element.
        this.choices = choices;
        this.dialog = dialog;
    }

    private int[] choices;
    private MultiFireButton dialog;

}
