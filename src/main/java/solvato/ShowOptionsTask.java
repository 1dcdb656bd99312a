/*
 * Opens the shared demo dialog, owned by the main window, on its test page.
 */
package solvato;

final class ShowOptionsTask implements Runnable {

    private StartupTimer appRef;

    ShowOptionsTask(StartupTimer startupTimer) {
    }

    @Override
    public final void run() {
        DemoDialog3 test = DemoDialog3.getInstance(MainWindow2.getInstance());
        test.showTestDialog();
        test.setVisible(true);
    }

}
