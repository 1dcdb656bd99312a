/*
 * Runnable queued by KnobTrackSelectHandler that asks the file archive panel singleton to play
 * from the row given by the stored knob index.
 */
package solvato;

final class SelectTrackTask implements Runnable {
    private KnobTrackSelectHandler owner;
    private int index;

    SelectTrackTask(final KnobTrackSelectHandler owner, final int index) {
        super();
        this.index = index;
    }

    @Override
    public final void run() {
        final FileArchivePanel fileArchivePanel = FileArchivePanel.getInstance();
        fileArchivePanel.playFromRow(this.index);
    }
}
