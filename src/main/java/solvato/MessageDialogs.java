package solvato;

import java.awt.Component;

/**
 * The program's message boxes (MessageBoxes) under the name the file tools use, with a short
 * form for error messages.
 */
public final class MessageDialogs extends MessageBoxes {

    private static final long serialVersionUID = 1L;

    private MessageDialogs() {
    }

    /** Shows an error message and waits until it is closed. */
    public static void showError(Component parent, String message, String title) {
        showMessage(parent, message, title, ERROR_MESSAGE);
    }
}
