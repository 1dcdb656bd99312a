/*
 * Singleton accessor that casts the shared PanelRegistry instance to this type.
 */
package solvato;

/**
 * The name the MIDI slider handler uses for the registry of the middle console panels
 * ({@link PanelRegistry}); the one registry is built as this class. It adds nothing.
 */
public final class PanelRegistry3 extends Application2 {

    PanelRegistry3() {
        super();
    }

    public static synchronized PanelRegistry3 getInstance() {
        // Throws ClassCastException if that instance is of another class; the lock is
        // PanelRegistry3.class.
        return (PanelRegistry3) PanelRegistry.getInstance();
    }
}
