package solvato;

/**
 * The program's message boxes (MessageBoxes) under the name some dialogs use.
 */
public final class MessageDialog extends MessageBoxes {

    private static final long serialVersionUID = 1L;

    private MessageDialog() {
    }
}
