/*
 * A Runnable that applies one progress message to an Id3TagReader's dialog, using the same
 * two-code scheme as ReplayGainWorker.process.
 */
package solvato;

final class ProgressDispatcher implements Runnable
{
    private Object[] values;
    private Id3TagReader owner;

    ProgressDispatcher( Id3TagReader owner, Object[] values )
    {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public final void run()
    {
        int i = ((Integer) values[0]);
        // Code 0 carries a Track3 to show as the current file; any other code carries an Integer
        // progress value.
        switch (i) {
            case 0: // Current file
                Track3 track = (Track3) values[1];
                owner.progressDialog.showCurrentFile( track );
                break;

            default: // Progress update
                int progress = ((Integer) values[1]);
                owner.progressDialog.updateProgress( progress );
                break;
        }
    }
}
