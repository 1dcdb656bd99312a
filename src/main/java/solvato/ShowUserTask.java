/*
 * Runnable that closes the given panel, repacks the dialog frame, lays out the panel's content,
 * clears the current page's content panel and shows the given busy text.
 */
package solvato;

final class ShowUserTask implements Runnable {
    private BasePanel panel;
    private String text;
    private SetupDialog dialog;

    ShowUserTask(SetupDialog setupDialog, BasePanel basePanel, String s) {
        dialog = setupDialog;
        panel = basePanel;
        text = s;
    }

    public final void run() {
        panel.close();
        dialog.frame.pack();
        panel.layoutContent();
        dialog.currentPage.setContentPanel(null);
        panel.setBusyText(text);
    }
}
