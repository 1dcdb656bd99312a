package solvato;

/**
 * The name AutoDj, the playlists and the MIDI deck control use for the registry of the middle
 * console panels ({@link PanelRegistry}): getInstance() gives that one registry.
 */
public final class Application2 {

    private Application2() {
    }

    public static PanelRegistry getInstance() {
        return PanelRegistry.getInstance();
    }
}
