package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A utility class to print the contents of an <code>InputStream</code>.
 */
public abstract class StreamPrinter extends Thread {

    /**
     * the stream 
     */
    private InputStream is;
    
    /**
     * the buffer size
     */
    private static int bufferSize = 1024;

    /**
     * creates a new StreamPrinter.
     * 
     * @param i the stream
     */
    private StreamPrinter(InputStream i) {
        is = i;
    }

    /**
     * runs the thread.
     */
    @Override
    public void run() {
        // Copies the stream to standard output line by line, using the platform default charset.
        try {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            // Blocks until a whole line arrives; the loop ends at end of stream.
            while ((line = br.readLine()) != null) {
                System.out.println(line);
            }
        } catch (IOException e) {
            // A read error prints a stack trace and ends the thread.
            e.printStackTrace();  
        }

    }

}
