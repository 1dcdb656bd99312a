package solvato;

/**
 * The name AutoDj, the decks, the playlists and the MIDI deck control use for the registry of
 * the middle console panels ({@link PanelRegistry}), with three widgets under other names. The one registry is built
 * as a PanelRegistry3, so all three names give the same object.
 */
public class Application2 extends PanelRegistry {

    /** The waitlist widget, under the name AutoDj uses. */
    public WaitlistPanel mainWindow;

    /** The waitlist widget, under the name the wish list uses. */
    public WaitlistPanel controller;

    /** The artist cover widget (the registry's mixerPanel). */
    public PanelModel artistPanel;

    Application2() {
        super();
        // The registry builds its widgets once, in its constructor; these names give the same ones.
        mainWindow = monitorPanel;
        controller = monitorPanel;
        artistPanel = mixerPanel;
    }

    /**
     * The main layout, under the name the waitlist table uses: the library panel lays out the
     * main areas (by waitlist mode and main mode), the waitlist area among them. The registry's
     * own turntable field of that name stays private.
     */
    public final MainLayout layoutPanel = new MainLayout();

    /** The main layout as the waitlist table sees it. */
    public final class MainLayout {

        /** Refreshes the library view, then runs the given tasks. */
        public void refreshView(Runnable... afterRefresh) {
            FileArchivePanel.getInstance().refreshView(afterRefresh);
        }

        /** The waitlist widget (the registry's monitorPanel). */
        public WaitlistPanel getWaitListArea() {
            return monitorPanel;
        }
    }

    public static synchronized Application2 getInstance() {
        return (Application2) PanelRegistry.getInstance();
    }
}
