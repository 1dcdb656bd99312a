package solvato;

/**
 * What the library tables, menus and the restart dialog reach through one name: the music
 * library panel ({@link FileArchivePanel}: group tree, track table, refresh), the main window
 * and the restart of the program.
 */
public final class AppContext {

    private static AppContext instance;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    private AppContext() {
    }

    /** True for the special groups of the library (see FileArchivePanel). */
    public static boolean isSpecialGroup(Playlist3 group) {
        return FileArchivePanel.isSpecialGroup(group);
    }

    public final FileArchiveTree getGroupTree() {
        return FileArchivePanel.getInstance().getGroupTree();
    }

    public final TrackTable getTableModel() {
        return FileArchivePanel.getInstance().getTableModel();
    }

    /** The group selected in the library tree. */
    public final Playlist3 getSelectedGroup() {
        return FileArchivePanel.getInstance().getSelectedGroup();
    }

    public final void refreshGroup(Playlist3 group) {
        FileArchivePanel.getInstance().refreshGroup(group);
    }

    public final void startBackgroundJob() {
        FileArchivePanel.getInstance().startBackgroundJob();
    }

    /** Refreshes the library view, then runs the given tasks. */
    public final void refresh(Runnable... afterRefresh) {
        FileArchivePanel.getInstance().refreshView(afterRefresh);
    }

    public final void refreshAllGroups(boolean refreshGroupTree, boolean forcePlaylistMode,
            Runnable... afterRefresh) {
        FileArchivePanel.getInstance().refreshView(refreshGroupTree, forcePlaylistMode, afterRefresh);
    }

    public final MainWindow2 getMainWindow() {
        return MainWindow2.getInstance();
    }

    /** Ends and starts the program again (see MainWindow2.restartApplication). */
    public final void restartApplication() {
        MainWindow2.getInstance().restartApplication();
    }
}
