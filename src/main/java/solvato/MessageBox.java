package solvato;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The name the start, the library database, the bug reporter and FrameAccess use for the
 * program's message boxes ({@link MessageBoxes}), with the short forms they call (DialogUtil
 * is another name of it). All block until the box is closed.
 */
public class MessageBox extends MessageBoxes {

    public MessageBox() {
    }

    /** The main window once it exists, else the active frame. */
    public static Component getDefaultParent() {
        if (MainWindow2.instance != null) {
            return MainWindow2.instance;
        }
        return WindowUtils2.getActiveFrame();
    }

    /** Shows a warning with the default message title. */
    public static void showWarning(Component parent, Object message) {
        showWarning(parent, message, UIManager.getString("OptionPane.messageDialogTitle"));
    }

    public static void showWarning(Component parent, Object message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
    }

    /** Information with the default title. */
    public static void show(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message);
    }

    public static void showMessage(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message);
    }

    public static void showMessage(Component parent, Object message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Message of the given type over the default parent. */
    public static void showMessage(Object message, String title, int messageType) {
        JOptionPane.showMessageDialog(getDefaultParent(), message, title, messageType);
    }

    /** Information with the text wrapped at the given width in pixels. */
    public static void showMessage(Component parent, int width, String message, String title) {
        showMessage(parent, width, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Message of the given type with the text wrapped at the given width in pixels. */
    public static void showMessage(Component parent, int width, String message, String title,
            int messageType) {
        String html = "<html><div style=\"width:" + width + "px;\">" + message + "</div></html>";
        JOptionPane.showMessageDialog(parent, html, title, messageType);
    }

    public static void showError(Component parent, Object message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /** Message of the given type over the default parent. */
    public static void showError(Object message, String title, int messageType) {
        JOptionPane.showMessageDialog(getDefaultParent(), message, title, messageType);
    }

    public static void showErrorMessage(Component parent, Object message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /** Error without a title; the caller ends the program after it. */
    public static void showFatalError(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message, "", JOptionPane.ERROR_MESSAGE);
    }

    public static int showOptionDialog(Component parent, Object message, String title,
            int optionType, int messageType) {
        return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType,
                null, null, null);
    }

    /** Question with the given buttons and message type; returns the JOptionPane answer. */
    public static int showChoice(Component parent, Object message, String title, int optionType,
            int messageType) {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
    }

    public static int confirm(Component parent, Object message, String title, int optionType) {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType);
    }

    public static int confirm(Component parent, Object message, String title, int optionType,
            int messageType) {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
    }
}
