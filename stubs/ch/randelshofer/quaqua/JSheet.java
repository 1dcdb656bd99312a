/*
 * Stand-in for ch.randelshofer.quaqua, the Mac look and feel, which no registry serves; used by
 * the look-and-feel setup (Theme, LookAndFeelManager and the demo panels), MessageBoxes,
 * SheetDialog2, DialogTestPanel and the sheet listeners. Off the Mac it does what the callers
 * need with plain Swing.
 */
package ch.randelshofer.quaqua;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A dialog attached to its owner window. The stand-in is a modal dialog centred on the owner;
 * the static show methods show the option pane and then tell the listener what was chosen.
 */
public class JSheet extends JDialog {

    private static final long serialVersionUID = 1L;

    public JSheet(Frame owner) {
        super(owner, true);
        setLocationRelativeTo(owner);
    }

    public JSheet(Dialog owner) {
        super(owner, true);
        setLocationRelativeTo(owner);
    }

    /** Asks the question with the given JOptionPane option type; the listener gets the answer. */
    public static void showConfirmSheet(Component parent, Object message, int optionType, SheetListener listener) {
        int option = JOptionPane.showConfirmDialog(parent, message, UIManagerTitle.QUESTION, optionType);
        if (listener != null) {
            listener.optionSelected(new SheetEvent(parent, option, Integer.valueOf(option), null));
        }
    }

    /**
     * Asks for a value; with selection values the user picks one of them. The listener gets
     * OK_OPTION and the value, or CANCEL_OPTION and null.
     */
    public static void showInputSheet(Component parent, Object message, int messageType, Icon icon,
            Object[] selectionValues, Object initialSelectionValue, SheetListener listener) {
        Object input = JOptionPane.showInputDialog(parent, message, UIManagerTitle.INPUT, messageType, icon,
                selectionValues, initialSelectionValue);
        if (listener != null) {
            int option = input == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION;
            listener.optionSelected(new SheetEvent(parent, option, input, input));
        }
    }

    public static void showMessageSheet(Component parent, Object message) {
        showMessageSheet(parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showMessageSheet(Component parent, Object message, int messageType) {
        JOptionPane.showMessageDialog(parent, message, UIManagerTitle.MESSAGE, messageType);
    }

    /** The option pane titles of the current look and feel. */
    private static final class UIManagerTitle {
        static final String QUESTION = text("OptionPane.titleText", "Select an Option");
        static final String INPUT = text("OptionPane.inputDialogTitle", "Input");
        static final String MESSAGE = text("OptionPane.messageDialogTitle", "Message");

        private static String text(String key, String fallback) {
            String s = javax.swing.UIManager.getString(key);
            return s == null ? fallback : s;
        }
    }
}
