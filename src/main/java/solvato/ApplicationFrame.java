/*
 * Subclasses MainWindow2 only to give it a second name; the private constructor blocks any
 * instance.
 */
package solvato;

/**
 * The name the music library panel uses for the main window ({@link MainWindow2}). It adds
 * nothing and is never built.
 */
public final class ApplicationFrame extends MainWindow2 {

    private ApplicationFrame() {
    }
}
