package solvato;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

/**
 * Thread class that reads a stream to its end and collects
 * everything read from it.
 * 
 */
final class StreamReaderThread extends Thread {
    /** The stream to read from. */
    private InputStream stream;
    
    /** A writer collecting the output read so far. */
    private StringWriter output;
    
    /**
     * Instantiates a new stream reader thread.
     * 
     * @param stream the stream.
     */
    StreamReaderThread(final InputStream stream) {
        this.stream = stream;
        this.output = new StringWriter();
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run() {
        // An IOException ends reading silently and keeps the bytes read before it.
        try {
            int i;
            // Reads one byte at a time and stores each as one char with the same value 0-255, so
            // multi-byte text is not decoded.
            while ((i = stream.read()) != -1) {
                output.write(i);
            }
        } catch (IOException exc) {
            // do nothing
        }
    }
    
    /**
     * Gets the collected output.
     * 
     * @return the output.
     */
    final String getOutput() {
        // Returns what was read so far. Join the thread first to get the whole stream.
        return output.toString();
    }
}
