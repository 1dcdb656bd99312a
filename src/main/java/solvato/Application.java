/*
 * Hands out the single main window through two static getters, both returning
 * MainWindow2.getInstance(); the private constructor keeps the class from being built.
 */
package solvato;

import java.awt.Component;

/**
 * The main window as the settings page and the file renamer ask for it ({@link MainWindow2}).
 */
public final class Application {

    private Application() {
    }

    public static MainWindow2 getMainFrame() {
        return MainWindow2.getInstance();
    }

    /** Parent for the renamer's messages. */
    public static Component getMainComponent() {
        return MainWindow2.getInstance();
    }
}
