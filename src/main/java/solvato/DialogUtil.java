/*
 * Has no members and a private constructor; every static member it offers is inherited from
 * MessageBox.
 */
package solvato;

/**
 * The name dialogs, file choosers, workers and the library use for the program's message boxes
 * ({@link MessageBox}, {@link MessageBoxes}). It adds nothing.
 */
public final class DialogUtil extends MessageBox {

    private DialogUtil() {
    }
}
