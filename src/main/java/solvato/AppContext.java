/*
 * Lets library code reach the library panel through an interface. The static methods forward to
 * FileArchivePanel's statics, and the default methods forward to the two refreshView methods an
 * implementation must supply. getMainWindow and restartApplication go straight to the MainWindow2
 * singleton, whichever object implements the interface.
 */
package solvato;

/**
 * The music library panel as the library tables, menus and drop targets see it (implemented by
 * {@link FileArchivePanel}): group tree, track table and refresh; and, through it, the main
 * window and the restart of the program.
 */
public interface AppContext {

    /** The one library panel. */
    static FileArchivePanel getInstance() {
        return FileArchivePanel.getInstance();
    }

    /** True for the special groups of the library (see FileArchivePanel). */
    static boolean isSpecialGroup(Playlist3 group) {
        return FileArchivePanel.isSpecialGroup(group);
    }

    /** The group selected in the library tree. */
    Playlist3 getSelectedGroup();

    void refreshGroup(Playlist3 group);

    void startBackgroundJob();

    void refreshView(Runnable... afterRefresh);

    void refreshView(boolean refreshGroupTree, boolean forcePlaylistMode, Runnable... afterRefresh);

    /** Refreshes the library view, then runs the given tasks. */
    default void refresh(Runnable... afterRefresh) {
        // The varargs array may be empty; it is passed on as it is, so refreshView decides when
        // its tasks run.
        refreshView(afterRefresh);
    }

    default void refreshAllGroups(boolean refreshGroupTree, boolean forcePlaylistMode,
            Runnable... afterRefresh) {
        refreshView(refreshGroupTree, forcePlaylistMode, afterRefresh);
    }

    default MainWindow2 getMainWindow() {
        return MainWindow2.getInstance();
    }

    /** Ends and starts the program again (see MainWindow2.restartApplication). */
    default void restartApplication() {
        MainWindow2.getInstance().restartApplication();
    }
}
