/*
 * Reads a stream line by line to its end, discarding every line, then hands an optional callback
 * to the Swing event thread. It is a Thread, so the reading happens off the caller's thread once
 * start is called.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * thread that reads a stream to its end and then runs a callback on the Swing thread.
 */
final class StreamDrainer
        extends Thread
{
    private InputStream	stream;
    private Runnable	onDone;
    private PlayerHost	owner;

    private StreamDrainer(PlayerHost owner, InputStream stream, Runnable onDone)
    {
        super();
        this.owner = owner;
        this.stream = stream;
        this.onDone = onDone;
    }

    public final void run()
    {
        BufferedReader streamReader = new BufferedReader(
                new InputStreamReader(stream));
        try
        {
            String zeile = null;
            // The loop body is empty: lines are read only to consume the stream.
            while ((zeile = streamReader.readLine()) != null)
            {
            }
        }
        catch (IOException e)
        {
            // A read error ends the loop early; it is logged through the owner's logger and the
            // callback still runs.
            PlayerHost.getLogger(owner).log(Level.WARNING, "", e);
        }

        if (onDone != null)
        {
            SwingUtilities.invokeLater(onDone);
        }
    }
}
