/*
 * Opens the shared demo dialog, owned by the main window, on its 60-minute page.
 */
package solvato;

final class ShowExportTask implements Runnable {

    private StartupTimer appRef;

    ShowExportTask(StartupTimer startupTimer) {
    }

    @Override
    public final void run() {
        DemoDialog3 test = DemoDialog3.getInstance(MainWindow2.getInstance());
        test.show60MinutePage();
        test.setVisible(true);
    }

}
