/*
 * getContext reads the info panel of the MainWindow2 singleton, and the private constructor keeps
 * this subclass from being built.
 */
package solvato;

/**
 * The name dialogs, file choosers and the library code use for the main window
 * ({@link MainWindow2}). It adds nothing and is never built.
 */
public final class AppContext4 extends MainWindow2 {

    private AppContext4() {
    }

    /** The main window's overlays (master section, inputs). */
    public static InfoPanel getContext() {
        return getInstance().getInfoPanel();
    }
}
