/*
 * Computes ReplayGain values for a list of tracks in the background. Each track goes to the native
 * player's calculation, the result is offset by the preferred reference volume, and a changed
 * value is stored in the track and archive, and optionally in the file's tags. Progress reaches
 * the AnalyzingFilesDialog on the event thread, per track through processOnEdt and within a track
 * through EdtProgressSetter. When the work ends, done runs the completion callbacks.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**SwingWorker for launching the Replay Gain Analysis of selected files.
 */
public final class ReplayGainWorker extends SwingWorker
{
    private Logger log = Logger.getLogger( getClass().getName() );
    private ArrayList tracks;
    AnalyzingFilesDialog progressDialog;
    private boolean cancelRequested,finished, paused, started, failed, stopped;
    private int totalFiles = 0;
    private static int statusOk = 0, statusDone = 1;
    private SystemPreferences preferences;

    private Runnable[] completionCallbacks;
    /**
     * Nothing here resets it, so the limit for limited editions applies to the total since the
     * class was loaded.
     */
    private static int processedCount = 0; // counted across all workers
    private NativeSwingSetter volumeSetter;

    /**Constructor.
     * @param tracks The tracks to be analyzed.
     * @param completionCallbacks Run once the analysis is done.
     */
    public ReplayGainWorker( ArrayList tracks, Runnable... completionCallbacks )
    {
        this.completionCallbacks = completionCallbacks;
        preferences = SystemPreferences.getInstance();

        this.tracks = tracks;
        if(tracks!=null)
        {
            totalFiles = tracks.size();
        }

        progressDialog = new AnalyzingFilesDialog( MixerModeListener.getMainFrame(), totalFiles );
        volumeSetter = new EdtProgressSetter( this );
    }

    protected final Object doInBackground()
    {
        log.info( "Calculating Replay Gain for " + totalFiles + " files..." );
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                progressDialog.setVisible( true );
            }
        } );

        // Shifts every result by the preference relative to 89: a reference of 92 adds 3.0 to each
        // calculated gain.
        double referenceOffset = preferences.getRGReferenceVolume() - 89.00;
        boolean skipAnalysed = preferences.isRGSkipAnalysedTracks();

        /* These editions may only analyse a limited number of files. */
        boolean limited = (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo());

        int index = 1;
        for( Track3 file : (ArrayList<Track3>) tracks )
        {
            // Checked before each track, so at most 21 tracks pass in total; after that, progress
            // is set to totalFiles and the worker stops early.
            if( limited && processedCount > 20 )
            {
                String title = I18nManager2.getInstance().getText( "general/dialogs/jdialog[@id='volume_normalisation_limitation']/title" );
                String message = I18nManager2.getInstance().getText( "general/dialogs/jdialog[@id='volume_normalisation_limitation']/message" );
                FrameAccess.showMessage( MainWindow2.getInstance(), 360, message, title );
                processOnEdt( 1, totalFiles );
                firePropertyChange("task_done", false, true);
                return "done";
            }

            processOnEdt( 0, file );

            double oldGain = file.getReplayGain();

            // A track is analysed when skipping is off, when its stored gain equals 999.0, or when
            // the list holds a single track; skipped tracks still advance the progress and the
            // count.
            if( !skipAnalysed || oldGain == 999.0 || tracks.size() <= 1 )
            {
                double gain = NativeAudioPlayer.calcReplayGain( file.getPath(), volumeSetter, progressDialog.getCancelFlag() );
                gain = gain + referenceOffset;

                /* Check if cancelled. */
                if( progressDialog.isCancelled() || isCancelled() ) break;

                // Writes happen only when the value changed, avoiding needless tag and archive
                // updates.
                if( gain != file.getReplayGain() )
                {
                    file.setReplayGain( gain );

                    if( preferences.isSaveMetaInformationToFile() )
                    {
                        TagManager.getInstance().writeTags( file, true );
                    }
                    FileArchive.getInstance().updateTrack( file );
                }
            }

            // Reports the 1-based count of finished tracks.
            processOnEdt( 1, index );
            index++;

            processedCount++;
        }
        firePropertyChange("task_done", false, true);
        return "done.";
    }

    @Override
    protected final void done()
    {
        super.done();

        // Callbacks run in array order after the background work ends; passing no varargs gives an
        // empty array.
        if (completionCallbacks != null)
        {
            for (Runnable callback : completionCallbacks)
            {
                callback.run();
            }
        }
    }

    /**Updates the progress dialog.
     */
    protected final void process( Object... values )
    {
        // Code 0 shows values[1] as the current track; any other code sets the progress to the
        // Integer in values[1].
        int i = ((Integer) values[0]).intValue();
        switch ( i )
        {
            case 0: // Current file
                Track3 file = (Track3) values[1];
                progressDialog.showCurrentFile( file );
                break;

            default: // Progress update
                int value = (Integer)values[1];
                progressDialog.updateProgress( value );
                break;
        }
    }

    private void processOnEdt( final Object... values )
    {
        // Calls process directly instead of publish, so each message is delivered separately
        // rather than coalesced into a batch.
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                process( values );
            }
        } );
    }

    private boolean isAborted()
    {
        boolean cancel = (progressDialog.isCancelled() || isCancelled());
        return cancel;
    }
}
