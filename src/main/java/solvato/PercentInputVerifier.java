package solvato;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Verifies percentage entries.
 */
public final class PercentInputVerifier extends InputVerifier {

    /**The displayed dialog.*/
    private SearchDialog dialog;

    /**
     * Constructor.
     * @param dialog The original dialog.
     */
    public PercentInputVerifier(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns whether the component may give up the focus.
     * @param comp The component to check.
     * @return The result of the default check.
     */
    @Override
    public boolean shouldYieldFocus(final JComponent comp) {
        // The default check calls verify, so the OK button state is also updated when focus leaves
        // the field.
        boolean isValid = super.shouldYieldFocus(comp);
        return isValid;
    }

    /**
     * Returns true if the text matches the expected pattern and enables
     * the OK button accordingly.
     * @param input The component.
     * @return True if the field text is valid.
     */
    @Override
    public boolean verify(final JComponent input) {
        // Only works on a JTextField; any other component fails the cast.
        JTextField field = (JTextField) input;
        boolean isValid = field.getText().matches("([0-9]{0,3}){0,1}");
        // The OK button is enabled exactly when the current text passes the check, so an invalid
        // entry cannot be confirmed.
        if (!isValid) {
            dialog.getOkButton().setEnabled(false);
        } else {
            dialog.getOkButton().setEnabled(true);
        }
        return isValid;
    }
}
