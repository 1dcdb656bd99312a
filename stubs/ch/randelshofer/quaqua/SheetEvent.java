/*
 * Stand-in for ch.randelshofer.quaqua, the Mac look and feel, which no registry serves; used by
 * the look-and-feel setup (Theme, LookAndFeelManager and the demo panels), MessageBoxes,
 * SheetDialog2, DialogTestPanel and the sheet listeners. Off the Mac it does what the callers
 * need with plain Swing.
 */
package ch.randelshofer.quaqua;

import java.util.EventObject;

/** The closing of a sheet: the chosen option (a JOptionPane value) and, for input, the value. */
public class SheetEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final int option;
    private final Object value;
    private final Object inputValue;

    public SheetEvent(Object source, int option, Object value, Object inputValue) {
        super(source);
        this.option = option;
        this.value = value;
        this.inputValue = inputValue;
    }

    /** The chosen option: YES_OPTION, NO_OPTION, CANCEL_OPTION, CLOSED_OPTION, ... */
    public int getOption() {
        return option;
    }

    public Object getValue() {
        return value;
    }

    /** The value entered in an input sheet; null when it was cancelled. */
    public Object getInputValue() {
        return inputValue;
    }
}
