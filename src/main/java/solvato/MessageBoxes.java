/*
 * Static helpers for showing option, message, confirm and input dialogs. Several variants wrap the
 * message in an HTML div of a fixed pixel width, either dialogWidth or a caller's width, so Swing
 * wraps long text, and then delegate to JOptionPane's static methods. Others build a MessageBoxes
 * pane themselves, create its dialog, show it modally, dispose it and turn the pane's value into
 * an int, returning -1 when nothing usable was chosen. On Mac, confirmThen and showInput use a
 * JSheet: the call returns at once and the answer arrives later through SheetConfirmListener or
 * SheetInputListener.
 */
package solvato;

import ch.randelshofer.quaqua.JSheet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class MessageBoxes extends JOptionPane {

    /**
     * Pixel width written into the div style by showOptions, showMessage, showConfirm and
     * showTitledChoice; text wider than this wraps onto new lines.
     */
    private static int dialogWidth = 500;
    private static Logger logger;

    static {
        Logger.getLogger(MessageBoxes.class.getName());
    }

    /**
     * Only panes created here with new MessageBoxes consult this limit. The inherited static show
     * methods build plain JOptionPane instances and keep the default.
     */
    @Override
    public int getMaxCharactersPerLineCount() {
        return 100;
    }

    public MessageBoxes() {
    }

    private MessageBoxes(Object message) {
        super(message);
    }

    private MessageBoxes(Object message, int messageType) {
        super(message, messageType);
    }

    private MessageBoxes(Object message, int messageType, int optionType) {
        super(message, messageType, optionType);
    }

    private MessageBoxes(Object message, int messageType, int optionType, Icon icon) {
        super(message, messageType, optionType, icon);
    }

    private MessageBoxes(Object message, int messageType, int optionType, Icon icon, Object[] options) {
        super(message, messageType, optionType, icon, options);
    }

    private MessageBoxes(Object message, int messageType, int optionType, Icon icon, Object[] options,
            Object initialValue) {
        super(message, messageType, optionType, icon, options, initialValue);
    }

    /**
     * Shows the wrapped message through JOptionPane.showOptionDialog with option type -1
     * (DEFAULT_OPTION, a single OK button), no custom options and the look and feel's icon for
     * messageType. Returns 0 for OK and -1 when the window is closed.
     */
    private static int showHtmlOptionDialog(int width,
            Component parentComponent,
            String message,
            String title,
            int optionType,
            int messageType,
            Icon icon,
            Object[] options,
            Object initialValue) {
        // For width 400 and message "Disk full", the div gets the style width:400px around the
        // text. The message is inserted as is, so HTML inside it is rendered and a null message
        // shows as the text null.
        String messageText = "<html><div style=\"width:"
                + width
                + "px;\">";
        messageText += message;
        messageText += "</div></html>";
        return JOptionPane.showOptionDialog(parentComponent,
                messageText,
                title,
                -1,
                messageType,
                null,
                null,
                null);
    }

    public static int showOptions(Component parent,
            Object message,
            String title,
            int optionType,
            int messageType,
            Icon icon,
            Object[] options,
            Object initial) {
        String messageStr = "<html><div style=\"width:"
                + dialogWidth
                + "px;\">";
        messageStr += message;
        messageStr += "</div></html>";

        // With options non-null, the result is the index of the pressed option. Without options it
        // is YES_OPTION 0 or NO_OPTION 1. Closing the window gives -1.
        return JOptionPane.showOptionDialog(parent,
                messageStr,
                title,
                JOptionPane.YES_NO_OPTION,
                messageType,
                null,
                options,
                initial);
    }

    public static void showMessage(Component parent,
            Object message,
            String title,
            int messageType) {
        String messageStr = "<html><div style=\"width:"
                + dialogWidth
                + "px;\">";
        messageStr += message;
        messageStr += "</div></html>";
        // Blocks until the dialog is closed and returns nothing, so the caller cannot tell how it
        // was dismissed.
        JOptionPane.showMessageDialog(parent, messageStr, title, messageType);
    }

    /**
     * Shows a warning (with the look and feel's warning title) and waits until it is closed.
     */
    public static void showWarning(Component parent, Object message) {
        String title = UIManager.getString("OptionPane.messageDialogTitle");
        showMessage(parent, message, title, JOptionPane.WARNING_MESSAGE);
    }

    public static int showConfirm(Component parentComponent,
            Object message,
            String title,
            int optionType) {
        String messageStr = "<html><div style=\"width:"
                + dialogWidth
                + "px;\">";
        messageStr += message;
        messageStr += "</div></html>";

        // The caller's optionType decides the buttons and result; for example,
        // YES_NO_CANCEL_OPTION returns 2 when Cancel is pressed.
        return JOptionPane.showConfirmDialog(parentComponent,
                messageStr,
                title,
                optionType);
    }

    public static int showChoice(Container parent,
            String question,
            String title,
            int optionType) {

        // The question goes in as plain text without the width wrapper, so the dialog widens to
        // fit a long single line instead of wrapping it.
        return MessageBoxes.showOptionDialog(parent,
                question,
                title,
                optionType,
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                null);
    }

    public static int showChoiceOfType(Container parent,
            String question,
            String title,
            int optionType,
            int messageType) {
        return MessageBoxes.showOptionDialog(parent,
                question,
                title,
                optionType,
                messageType,
                null,
                null,
                null);
    }

    public static int showQuestionOfType(Container parent,
            String question,
            String title,
            int optionType,
            int messageType) {
        return MessageBoxes.showOptionDialog(parent,
                question,
                title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE,
                null,
                null,
                null);
    }

    public static int showInformation(Container parent,
            String contents) {
        // Shows a single OK button under the look and feel's message dialog title; returns 0 when
        // OK is pressed and -1 when the dialog is closed.
        return MessageBoxes.showOptionDialog(parent,
                contents,
                UIManager.getString("OptionPane.messageDialogTitle"),
                -1,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                null,
                null);
    }

    public static int showTitledChoice(Container parent,
            String contents,
            String title) {
        // Same as showCodedChoice, but uses the shared dialogWidth instead of a caller-given
        // width.
        return showHtmlOptionDialog(dialogWidth, parent, contents, title, -1,
                JOptionPane.INFORMATION_MESSAGE, null, null, null);
    }

    public static int showCodedChoice(Container parent,
            int width,
            String contents,
            String title) {
        return showHtmlOptionDialog(width, parent, contents, title, -1,
                JOptionPane.INFORMATION_MESSAGE, null, null, null);
    }

    public static int showSizedChoice(Container parent,
            int width,
            String contents,
            String title,
            int optionType) {
        return showHtmlOptionDialog(400, parent, contents, title, -1,
                JOptionPane.ERROR_MESSAGE, null, null, null);
    }

    public static int showQuestion(Container parent,
            String contents,
            String title) {
        return JOptionPane.showOptionDialog(parent,
                contents,
                title,
                -1,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                null,
                null);
    }

    public static int showModalChoice(Container parent,
            final String contents,
            final String title,
            final int type) {
        // Building the pane directly, instead of calling showOptionDialog, is what allows
        // setAlwaysOnTop on the dialog before it is shown.
        final MessageBoxes pane = new MessageBoxes(contents, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, null, null, null);
        pane.setInitialValue(null);
        // Orientation comes from the parent, or from the shared root frame when parent is null, so
        // right-to-left layouts apply to the buttons as well.
        pane.setComponentOrientation(((parent == null)
                ? getRootFrame() : parent).getComponentOrientation());
        JDialog dialog = pane.createDialog(parent, title);
        pane.selectInitialValue();
        dialog.setAlwaysOnTop(true);
        // The dialog from createDialog is modal, so show blocks until a button is pressed or the
        // window closes. dispose then releases it before the value is read.
        dialog.show();
        dialog.dispose();
        // getValue holds the Integer of the pressed button, or null when the window was closed;
        // both null and any non-Integer map to -1.
        Object selectedValue = pane.getValue();

        if (selectedValue != null && selectedValue instanceof Integer) {
            return ((Integer) selectedValue).intValue();
        }
        return -1;

    }

    private static int showAlwaysOnTopChoice(Component parentComponent,
            Object message,
            String title,
            int optionType,
            int messageType,
            Icon icon,
            Object[] options,
            Object initialValue) {
        MessageBoxes joptionpane = new MessageBoxes(message, 3, optionType, null, null, null);
        joptionpane.setInitialValue(null);
        joptionpane.setComponentOrientation(((parentComponent == null) ? JOptionPane.getRootFrame() : parentComponent).getComponentOrientation());
        JDialog jdialog = joptionpane.createDialog(parentComponent, title);
        joptionpane.selectInitialValue();
        jdialog.setAlwaysOnTop(true);
        jdialog.show();
        jdialog.dispose();
        Object selectedValue = joptionpane.getValue();
        if (selectedValue == null) {
            return -1;
        }
        if (selectedValue instanceof Integer) {
            return ((Integer) selectedValue).intValue();
        }
        return -1;
    }

    private static int showChoiceCapturingDialog(Container frame,
            JDialog[] dialog,
            final String contents,
            final String title,
            final int type,
            final int optionType) {

        final MessageBoxes pane = new MessageBoxes(contents, optionType, type, null, null, null);
        pane.setInitialValue(null);
        pane.setComponentOrientation(((frame == null)
                ? getRootFrame() : frame).getComponentOrientation());
        JDialog dialog2 = pane.createDialog(frame, title);
        pane.selectInitialValue();
        // The caller's array receives the dialog before show blocks, so code holding the same
        // array can reach the open dialog. The array needs at least one slot, and the disposed
        // dialog stays in it after return.
        dialog[0] = dialog2;
        dialog[0].show();
        dialog[0].dispose();
        Object selectedValue = pane.getValue();

        if (selectedValue != null
                && selectedValue instanceof Integer) {
            return ((Integer) selectedValue).intValue();
        }
        return -1;

    }

    private static int showCapturingSelection(Component parentComponent,
            JDialog[] dialogs,
            final Object message,
            final String title,
            final int optionType,
            final int messageType,
            final Icon icon,
            final Object[] options,
            final Object initialValue) {

        final MessageBoxes pane = new MessageBoxes(message, messageType, optionType, null, null, null);
        pane.setInitialValue(null);
        pane.setComponentOrientation(((parentComponent == null)
                ? getRootFrame(): parentComponent).getComponentOrientation());
        JDialog dialog = pane.createDialog(parentComponent, title);
        pane.selectInitialValue();
        // hand the dialog to the caller before it is shown
        dialogs[0] = dialog;
        dialog.show();
        dialog.dispose();
        Object selectedValue = pane.getValue();
        if (selectedValue == null) {
            return -1;
        } else {
            if (selectedValue instanceof Integer) {
                // only accepting types of INT
                return ((Integer) selectedValue).intValue();
            }
            return -1;
        }

    }

    /**
     * Builds the pane with the caller's icon, options and initial value, then maps the answer back
     * to an index. For options {"Save", "Discard"}, a press on Discard returns 1. With options
     * null, the button's Integer value is returned. A closed window or an unmatched value gives
     * -1.
     */
    private static int showSelectionDialog(Component parentComponent,
            final Object message,
            final String title,
            final int optionType,
            final int messageType,
            final Icon icon,
            final Object[] options,
            final Object initialValue) {

        final MessageBoxes pane = new MessageBoxes(message, messageType, optionType, icon, options, initialValue);

        pane.setInitialValue(initialValue);
        pane.setComponentOrientation(((parentComponent == null) ? getRootFrame() : parentComponent).getComponentOrientation());
        JDialog dialog = pane.createDialog(parentComponent, title);
        pane.selectInitialValue();
        dialog.show();
        dialog.dispose();
        Object selectedValue = pane.getValue();

        if (selectedValue == null) {
            return -1;
        }

        if (options == null) {
            if (selectedValue instanceof Integer) {
                // only valid non-null type
                return ((Integer) selectedValue).intValue();
            }
            return -1;
        }

        for (int counter = 0, maxCounter = options.length;
                counter < maxCounter; counter++) {
            // Options are matched with equals in order, so the first equal entry wins and a null
            // entry throws NullPointerException.
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
        }
        return -1;
    }

    public static void confirmThen(final Runnable closure, Component component, Object message, String title, int messageType) {
        // On Mac the sheet call returns at once and the closure runs later from
        // SheetConfirmListener; the title argument is not shown there.
        if (OperatingSystem.isMac()) {
            JSheet.showConfirmSheet(component, message, JOptionPane.YES_NO_OPTION, new SheetConfirmListener(closure));
        } else {
            // Elsewhere the dialog blocks, and the closure runs on this thread only after a Yes
            // answer.
            int option = JOptionPane.showConfirmDialog(component, message, title, JOptionPane.YES_NO_OPTION);
            if (option != JOptionPane.YES_OPTION) {
                return;
            }
            if (closure != null) {
                closure.run();
            }
        }
    }

    private static Frame findFrame() {
        // Uses whichever frame Frame.getFrames lists first; if no frame was ever created, this
        // indexing throws ArrayIndexOutOfBoundsException.
        return JFrame.getFrames()[0];
    }

    private static int showFrameChoice(String question, String title,
            int optionType) {
        Frame frame = findFrame();
        return showChoice(frame, question, title, optionType);
    }

    public static void showFrameMessage(String message, String title,
            int optionType) {
        Frame frame = findFrame();
        // Shows the message as an error dialog centred on that first frame.
        showMessageDialog(frame, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showInput(final ObjectRunnable callback, Component component, String message, String title, int messageType, Icon icon, Object[] selectionValues, String initialSelectionValue) {
        if (OperatingSystem.isMac()) {
            // The sheet path returns immediately; SheetInputListener later passes the entered
            // value to the callback.
            JSheet.showInputSheet(component, message, messageType, icon, selectionValues, initialSelectionValue, new SheetInputListener(callback));
        } else {
            // showInputDialog blocks and yields null on cancel. With selectionValues it returns
            // the chosen element; otherwise it returns the typed String. The callback receives
            // that value through setValue before run is called.
            Object o = JOptionPane.showInputDialog(component, message, title, messageType, icon, selectionValues, initialSelectionValue);
            if (callback != null) {
                callback.setValue(o);
                callback.run();
            }
        }
    }

}
