package solvato;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The name the start, the library database and the bug reporter use for the program's message
 * boxes ({@link MessageBoxes}). Only showWarning is its own.
 */
public final class MessageBox extends MessageBoxes {

    private MessageBox() {
    }

    /** Shows a warning with the default message title; blocks until it is closed. */
    public static void showWarning(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message,
                UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.WARNING_MESSAGE);
    }
}
