package solvato;

import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * Runs one FileProcessor per CPU. All of them pull from one iterator and share one counter, goOn
 * flag and result buffer.
 */
final class MultiThreadWorker extends SwingWorker {
    final MusicCheckerFrame frame;
    MultiThreadWorker(MusicCheckerFrame frame) {
        this.frame = frame;
    }

    @Override
    protected final Object doInBackground() {
        if(frame.files == null) return true;
        ExtensionCache.getInstance();
        try {
            final int numFiles = frame.files.size();
            // Single-element arrays so every FileProcessor works on the same counter and flag.
            final int[] processed = {0};
            // Off-screen bar handed to the processors. The dialog's bar follows this worker's
            // progress events instead.
            final JProgressBar bar = new JProgressBar();
            final IntBuffer result = NativeBufferUtils.createIntBuffer(1);
            result.put(0, 0);
            final boolean[] goOn = {true};
            final Iterator it = frame.files.iterator();
            final int availableProcessors = Runtime.getRuntime().availableProcessors();
            System.out.println(new StringBuilder("cpus = ").append(availableProcessors).toString());
            // The count equals the number of tasks submitted. Each FileProcessor must count down
            // exactly once, or await never returns.
            final CountDownLatch latch = new CountDownLatch(availableProcessors);
            final ExecutorService threadPool = Executors.newFixedThreadPool(availableProcessors);
            // start up threads and wait for them all to complete work
            for (int i = 0; i < availableProcessors; i++) {
                threadPool.execute(new FileProcessor(this, bar, it, processed, numFiles, goOn, result, latch));
            }
            try {
                latch.await();
                // Reached only after every task has counted down, so shutdown just lets the idle
                // pool threads end.
                threadPool.shutdown();
            } catch (InterruptedException e) {
                frame.logger.log(Level.WARNING, "", e);
            }
        } catch (Throwable e) {
            frame.logger.log(Level.WARNING, "", e);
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
        // Reset before the dialog closes, so the next Start is not cancelled at once.
        frame.cancelled = false;
        frame.updateStartButton("action.start");
        // everything done: clear log file
        ExtensionCache.getInstance().clearLogFile();
        final CaptureStatus dialog = frame.progressDialog;
        dialog.finish();
        frame.statusLabel.setText("finished: " + frame.progressDialog.getSummary());
        frame.progressBar.setValue(0);
    }
}
