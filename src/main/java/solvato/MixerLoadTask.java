package solvato;

final class MixerLoadTask implements Runnable {

    /**The search criteria.*/
    private TrackInfo2 criteria;

    /**The referenced dialog.*/
    private SearchDialog dialog;

    /**
     * Constructor.
     * @param dialog The referenced dialog.
     * @param criteria The search criteria.
     */
    MixerLoadTask(
        final SearchDialog dialog, final TrackInfo2 criteria) {
        this.dialog = dialog;
        this.criteria = criteria;
    }

    /**
     * Load task.
     */
    @Override
    public void run() {
        // The search uses the dialog's "or" selection; the browser is reloaded afterwards so it
        // shows the new result.
        FileArchivePanel.getInstance().searchAndShow(
            criteria, dialog.isOrSelected(), true);
        BrowserPanel.getInstance().reload();
    }
}
