/*
 * Runs the ticked checks over frame.files one by one on the SwingWorker background thread,
 * publishing a status line and a percentage per file. Numbering is one-based. Any Throwable ends
 * the whole run and is kept for done(), which then shows it instead of the summary.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingWorker;

final class SingleThreadWorker extends SwingWorker {
    private NativeSwingSetter setter;
    private MusicCheckerFrame frame;
    /**
     * Set only by the catch in doInBackground and read in done(); null means the run ended
     * normally or was cancelled.
     */
    private Throwable error;

    SingleThreadWorker(MusicCheckerFrame frame, NativeSwingSetter setter) {
        this.frame = frame;
        this.setter = setter;
    }

    @Override
    protected final Object doInBackground() {
        if(frame.files == null) return true;
        ExtensionCache.getInstance();
        try {
            final int numFiles = frame.files.size();
            int processed = 0;
            final IntBuffer result = NativeBufferUtils.createIntBuffer(1);
            result.put(0, 0);
            boolean goOn = true;
            // Cancellation is checked before each file, so the file in progress always completes
            // first.
            for (File f : (Collection<File>) frame.files) {
                // did the user cancel processing?
                if(!frame.cancelled) {
                    processed++;
                    // processed is one-based; e.g. the first of 3 files shows 1/3 and 1*100/3 = 33
                    // %, and the last reaches exactly 100.
                    final int progress = processed * 100 / numFiles;
                    final String msg = String.format("Processing File %d/%d (%d %%) - %s", processed, numFiles, progress, f.getAbsolutePath());
                    publish(msg);
                    // goOn keeps its value across files: it is only reassigned while the ignore
                    // box is checked, otherwise it stays at its last value.
                    if (frame.ignoreProcessedBox.isSelected()) {
                        goOn = !ExtensionCache.getInstance().isProcessedUpTo(frame.musicDirectory, processed);
                    }
                    if (goOn) {
                        // write to log
                        ExtensionCache.getInstance().writeLogFile(msg);
                        if(frame.loadBox.isSelected()) {
                            frame.engine.load(f.getAbsoluteFile());
                        }
                        if (frame.songLengthBox.isSelected()) {
                            NativeAudioPlayer.calcSongLength(f.getAbsolutePath());
                        }
                        if (frame.silenceBox.isSelected()) {
                            NativeAudioPlayer.calcSilenceDb(f.getAbsolutePath(), -42.0);
                        }
                        if (frame.bpmBox.isSelected()) {
                            NativeAudioPlayer.calcBpm(f.getAbsolutePath(), setter, result);
                        }
                        if (frame.replayGainBox.isSelected()) {
                            NativeAudioPlayer.calcReplayGain(f.getAbsolutePath(), setter, result);
                        }
                        if (frame.id3Box.isSelected()) {
                            TagManager.getInstance().readTags(new Track3(f));
                        }
                        if(frame.reportProgress) {
                            ExtensionCache.getInstance().recordProcessed(processed, frame.musicDirectory);
                        }
                    }
                    setProgress(progress);
                } else {
                    // Returning early still triggers done(), which resets the flag and the button.
                    return null;
                }
            }
        } catch (Throwable e) {
             e.printStackTrace();
             error = e;
        }
        return null;
    }

    @Override
    protected final void process(List chunks) {
        if(chunks.size() > 0) {
             frame.statusLabel.setText((String) chunks.get(chunks.size() - 1));
        }
    }

    @Override
    protected final void done() {
        // progressDialog is assigned by startSingleThreaded just before execute, so this run's
        // dialog is the one finished here.
        final CaptureStatus dialog = frame.progressDialog;
        dialog.finish();
        frame.cancelled = false;
        frame.updateStartButton("action.start");
        // everything done: clear log file
        ExtensionCache.getInstance().clearLogFile();
        frame.statusLabel.setText(error == null ? "finished: " + frame.progressDialog.getSummary() : "stopped with error: " + error);
        frame.progressBar.setValue(0);
    }
}
