package solvato;

final class MixerLoadTask implements Runnable {

    /**The group.*/
    private TrackInfo2 group;

    /**The referenced dialog.*/
    private SearchDialog dialog;

    /**
     * Constructor.
     * @param dialog The referenced dialog.
     * @param group  The handled group.
     */
    MixerLoadTask(
        final SearchDialog dialog, final TrackInfo2 group) {
        this.dialog = dialog;
        this.group = group;
    }

    /**
     * Load task.
     */
    @Override
    public void run() {
        // The search uses the dialog's "or" selection; the browser is reloaded afterwards so it
        // shows the new result.
        FileArchivePanel.getInstance().searchAndShow(
            group, dialog.isOrSelected(), true);
        BrowserPanel.getInstance().reload();
    }
}
