package solvato;

final class ReloadTask implements Runnable {

    private SkinTable owner;

    ReloadTask( SkinTable owner ) {
        this.owner = owner;
    }

    /**
     * The model event comes first so column packing measures the reloaded rows.
     */
    @Override
    public final void run() {
        /* Fire a model changed event to notify the viewer the data has changed */
        this.owner.skinModel.fireTableDataChanged();

        //   Autofit the columns
        this.owner.packAll();
    }
}
