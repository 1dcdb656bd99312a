package solvato;

/**
 * The name AutoDj, the decks, the playlists and the MIDI deck control use for the registry of
 * the middle console panels ({@link PanelRegistry}). It adds nothing: the one registry is built
 * as a PanelRegistry3, so all three names give the same object.
 */
public class Application2 extends PanelRegistry {

    Application2() {
        super();
    }

    public static synchronized Application2 getInstance() {
        return (Application2) PanelRegistry.getInstance();
    }
}
