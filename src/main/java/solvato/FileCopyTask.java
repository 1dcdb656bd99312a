/*
 * Copies a set of files into one target directory on its own thread and reports progress to
 * PropertyChange listeners. run sums the sizes of all non-null sources, then copies each into the
 * target under its own name through FileChannel.transferTo in chunks. After every chunk it fires a
 * progress event carrying bytes copied, bytes in total and an estimated time remaining, and at the
 * end a single done event. cancel sets a flag that is checked before each file and each chunk, and
 * listeners are called on this thread, not on the event dispatch thread.
 */
package solvato;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileCopyTask extends Thread {

    private java.io.File[] sourceFiles;
    private java.io.File targetDir;
    private static String PROGRESS_EVENT = "evt.progress";
    private static String TASK_DONE_EVENT = "evt.task_done";
    private PropertyChangeSupport changeSupport;
    private Logger logger = Logger.getLogger(getClass().getName());
    private long totalBytes = 0L;
    private boolean cancelled;
    private long startTime;
    private RunningStatistics rateSmoother;
    private long copiedBytes = 0;

    public FileCopyTask(File[] sourceFiles, File targetDir) {
        this.sourceFiles = sourceFiles;
        this.targetDir = targetDir;
        this.rateSmoother = new RunningStatistics(2);
        this.changeSupport = new PropertyChangeSupport(this);

        // The target directory is created up front so that copying can open files inside it.
        if (!this.targetDir.exists()) {
            this.targetDir.mkdirs();
        }
    }

    /** Same as {@link #addProgressListener(PropertyChangeListener)}. */
    public final void setProgressListener(PropertyChangeListener listener) {
        addProgressListener(listener);
    }

    public final void addProgressListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public final void run() {
        // All sizes are summed first so the estimate in transferChunks can weigh copied bytes
        // against the whole job.
        for (File file : this.sourceFiles) {
            if (file != null) {
                totalBytes += file.length();
            }
        }

        startTime = System.currentTimeMillis();
        CaptureStatus status = new CaptureStatus(false);
        status.start();

        for (File file : this.sourceFiles) {
            if (this.cancelled) {
                break;
            }
            if (file != null) {
                File target = new File(this.targetDir, file.getName());

                copyFile(file, target);
            }
        }

        status.stop(">");

        // Fired once after the loop, also when the loop stopped on cancel; false to true always
        // counts as a change.
        changeSupport.firePropertyChange(TASK_DONE_EVENT, false, true);
    }

    /**
     * Bytes to transfer at a time.
     */
    private static final long CHUNKSIZE = 1 << 20;

    /**
     * Transfer the data between the source and destination channels to perform
     * the actual transfer of the data.
     *
     * @param source The channel from which to transfer data.
     * @param dest The channel to which to transfer data.
     */
    private void transferChunks(final FileChannel source, final ByteChannel dest,
            final long totalBytes, final long maxBytes) throws IOException {
        // The totalBytes parameter is this file's length and bounds the loop; the field
        // this.totalBytes covers all files and feeds the estimate.
        long pos = 0;
        long xfered = 0;

        while (pos < totalBytes) {
            if (this.cancelled) {
                break;
            }

            // transferTo may move fewer bytes than requested, so pos advances by what was actually
            // moved; a 2.5 MiB file goes in requests of 1 MiB, 1 MiB and 0.5 MiB when each one
            // completes in full.
            xfered = source.transferTo(pos, Math.min(CHUNKSIZE, totalBytes - pos), dest);

            this.copiedBytes += xfered;
            pos += xfered;

            long elapsedTime = System.currentTimeMillis() - this.startTime;

            // estimated total duration from the share of bytes copied so far
            long rate = (elapsedTime * this.totalBytes) / this.copiedBytes;
            // With 2000 ms elapsed and 25 of 100 MB copied, rate is 2000 * 100 / 25 = 8000 ms of
            // estimated total time.
            this.rateSmoother.addSample(rate);
            // Remaining time is the value of rateSmoother.rms() less elapsed time; a value of 8000
            // ms at 2000 ms elapsed reports 6000 ms.
            long remaining = (long) ((this.rateSmoother.rms() - elapsedTime));

            PlaybackState state = new PlaybackState(this.copiedBytes, this.totalBytes, remaining);
            // A null old value makes PropertyChangeSupport fire on every chunk.
            this.changeSupport.firePropertyChange(PROGRESS_EVENT, null, state);
        }
    }

    /**
     * Any failure opening or copying one file is logged and run moves on to the next file; both
     * channels are closed in finally, and each failure to close is logged on its own.
     */
    private void copyFile(final File file, final File target) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            FileInputStream inStream = new FileInputStream(file);
            FileOutputStream outStream = new FileOutputStream(target);
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();

            this.transferChunks(inChannel, outChannel, file.length(), CHUNKSIZE);
        } catch (Exception ex) {
            this.logger.log(Level.WARNING, "", ex);
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                }
            }
        }
    }

    /**
     * Takes effect at the next chunk or file boundary, and the done event still fires afterwards.
     */
    public final void cancel() {
        this.cancelled = true;
    }
}
