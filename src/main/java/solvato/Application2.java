/*
 * Gives AutoDj, the decks and the waitlist table one typed handle on the shared panel registry.
 * getInstance casts the registry that PanelRegistry holds. The inner MainLayout forwards view
 * refreshes to the file archive panel and hands out the registry's waitlist panel. Because
 * MainLayout is an inner class, each layout object is bound to the registry that built it.
 */
package solvato;

/**
 * The name AutoDj, the decks, the playlists and the MIDI deck control use for the registry of
 * the middle console panels ({@link PanelRegistry}). The one registry is built
 * as a PanelRegistry3, so all three names give the same object.
 */
public class Application2 extends PanelRegistry {

    Application2() {
        super();
    }

    /**
     * The main layout, under the name the waitlist table uses: the library panel lays out the
     * main areas (by waitlist mode and main mode), the waitlist area among them.
     */
    public final MainLayout layoutPanel = new MainLayout();

    /** The main layout as the waitlist table sees it. */
    public final class MainLayout {

        /** Refreshes the library view, then runs the given tasks. */
        public void refreshView(Runnable... afterRefresh) {
            FileArchivePanel.getInstance().refreshView(afterRefresh);
        }

        /** The waitlist widget (the registry's waitlistPanel). */
        public WaitlistPanel getWaitListArea() {
            return waitlistPanel;
        }
    }

    public static synchronized Application2 getInstance() {
        // The cast holds only because the registry is built as a PanelRegistry3; a registry of any
        // other type would throw ClassCastException here.
        return (Application2) PanelRegistry.getInstance();
    }
}
