/*
 * A private constructor keeps this subclass from being created anywhere outside itself.
 */
package solvato;

/**
 * The name the mini window, tray and video mix code use for the main window
 * ({@link MainWindow2}). It adds nothing and is never built.
 */
public final class MainFrame extends MainWindow2 {

    private MainFrame() {
    }
}
