/*
 * Reads a stream of progress output line by line and publishes each percentage it finds through
 * the publisher as an Integer, until the stream ends.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProgressOutputParser {

    final Mp3GainWorker parentTask;
    /** The same task, under the name the worker's error handling uses. */
    final Mp3GainWorker owner;
    Mp3GainWorker publisher;
    Pattern pattern;
    InputStream input;

    public ProgressOutputParser(Mp3GainWorker parentTask, Mp3GainWorker publisher, InputStream input) {
        this.parentTask = parentTask;
        this.owner = parentTask;
        // The whole line must match; for example, "[1/3] 42% done" gives group 2 "42". Group 2
        // runs up to the last '%' because it is greedy.
        this.pattern = Pattern.compile("(\\[.*\\]\\s+)(.*)(%.*)");
        this.publisher = publisher;
        this.input = input;
    }

    public final void readProgress() {

        final BufferedReader reader = new BufferedReader(
                new InputStreamReader(input));
        try {
            String line = null;
            Matcher match = null;

            while ((line = reader.readLine()) != null) {

                if ((match = pattern.matcher(line)).matches()) {
                    String progressVal = match.group(2);
                    // Group 2 must be a plain integer; a value like "42.5" throws
                    // NumberFormatException, which only the IOException handler does not catch.
                    publisher.publishProgress(new Object[]{Integer.valueOf(progressVal)});
                }
            }
        } catch (IOException e) {
            parentTask.log.log(Level.WARNING, "", e);
        }

    }
}
