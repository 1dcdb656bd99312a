/*
 * Runs the external mp3gain tool on one file in a background worker while an AnalyzingFilesDialog
 * is shown. Progress lines from the tool's error stream are matched and published as integers,
 * which process applies to the dialog on the event thread. Afterwards the tool's standard output
 * is read for the gain recommendation.
 */
package solvato;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.jdesktop.swingworker.SwingWorker;

/**SwingWorker for launching the Replay Gain Analysis of selected files.
 */
public final class Mp3GainWorker extends SwingWorker
{    
    Logger log = Logger.getLogger( getClass().getName() );

    private File file;
    private AnalyzingFilesDialog dialog;
    private ProcessBuilder processBuilder;
    private String[] command;

    /**Constructor.
     * @param file The file to be analyzed.
     */
    private Mp3GainWorker( File file )
    {
        dialog = new AnalyzingFilesDialog( 1 );
        
        Vector cmd = new Vector();
        // The executable path is relative, so it is resolved against the working directory of the
        // running program.
        cmd.add( "utils/mp3gain.exe" );
        cmd.add( "-t" );
        cmd.add( file.getAbsolutePath() );

        command = new String[cmd.size()];
        cmd.toArray( command );
        DebugPrinter.printArray( "cmd", command );

        processBuilder = new ProcessBuilder( command );
    }

    /**The replay gain calculation itself.
     */
    protected final Object doInBackground()
    {
        log.info( "Calculating Replay Gain..." );

        dialog.setVisible( true );

        Process process = null;
                
        try 
        {
            process = processBuilder.start();
       }
        catch( IOException e )
        {
            log.log( Level.WARNING, "", e );
        }


        // A start failure has already been logged; the dialog is closed and the result is "error"
        // instead of "done.".
        if( process == null )
        {
            dialog.dispose();
            return "error";
        }


        // Parse the progress:
        ProgressOutputParser progressParser = new ProgressOutputParser( this, this, process.getErrorStream() );
        BufferedReader reader = new BufferedReader( new InputStreamReader( progressParser.input ) );
        try {
            // Reads the error stream to its end first, so standard output is parsed only after the
            // tool has closed its error stream.
            for (String line; (line = reader.readLine()) != null;)
            {
                Matcher matcher = progressParser.pattern.matcher(line);
                // Lines that don't match the parser's pattern are skipped; for matching lines,
                // group 2 is taken as the progress value.
                if (!matcher.matches()) continue;

                String progress = matcher.group(2);
                progressParser.publisher.publish(Integer.valueOf(progress));
            }
        } catch (IOException e) {
            progressParser.owner.log.log( Level.WARNING, "", e );
        }

        // Parse the gain recommendation:
        GainOutputParser gainParser = new GainOutputParser( this, process.getInputStream() );
        gainParser.readRecommendation();
        dialog.dispose();
        gainParser.getRecommendedGain();

        return "done.";
    }

    /**Updates the progress dialog.
     */
    protected final void process( Object... values )
    {
        // Only the first value of each batch is used, so when publish calls are coalesced the
        // later values are not shown.
        int progress = ((Integer) values[0]).intValue();
        dialog.updateProgress( progress );
    }

    /* ---------------------------------------
     * Helpers.
     * --------------------------------------*/
    /**Has the analysis been cancelled?
     * @return true / false
     */
    private boolean isAborted()
    {
        // True when either the dialog's cancel or the worker's own cancellation is set.
        boolean cancel = (dialog.isCancelled() || isCancelled() );
        return cancel;
    }

    /** Hands progress values to process() (for the parser of mp3gain's output). */
    final void publishProgress(Object... chunks) {
        publish(chunks);
    }
}
