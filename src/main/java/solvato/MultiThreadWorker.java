/*
 * Runs the ticked checks over frame.files on a fixed pool with one FileProcessor per available
 * processor. All processors pull from one shared iterator and one shared counter, so each file is
 * claimed once. A CountDownLatch sized to the processor count keeps doInBackground waiting until
 * every processor has left its loop. Status lines reach the label through publish/process, and
 * percentages reach listeners through setProgress. done() then resets the cancel flag, restores
 * the Start button and closes the run's CaptureStatus.
 */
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
import java.io.File;

final class MultiThreadWorker extends SwingWorker {
    final MusicCheckerFrame frame;
    MultiThreadWorker(MusicCheckerFrame frame) {
        this.frame = frame;
    }

    @Override
    protected final Object doInBackground() {
        // Nothing to check before a scan has filled files; done() still runs and puts the button
        // back to Start.
        if(frame.files == null) return true;
        ExtensionCache.getInstance();
        try {
            final int numFiles = frame.files.size();
            // Shared next-file number, read and incremented only inside the lock on the iterator,
            // so numbers start at 0 and are never handed out twice.
            final int[] processed = {0};
            final JProgressBar bar = new JProgressBar();
            final IntBuffer result = NativeBufferUtils.createIntBuffer(1);
            result.put(0, 0);
            // Passed as processFlags and stays true here, so without the ignore box every file is
            // processed.
            final boolean[] goOn = {true};
            final Iterator it = frame.files.iterator();
            final int availableProcessors = Runtime.getRuntime().availableProcessors();
            System.out.println(new StringBuilder("cpus = ").append(availableProcessors).toString());
            // Each FileProcessor counts down once, so await returns only after all of them have
            // finished; e.g. 8 processors need 8 count-downs.
            final CountDownLatch latch = new CountDownLatch(availableProcessors);
            final ExecutorService threadPool = Executors.newFixedThreadPool(availableProcessors);
            // start up threads and wait for them all to complete work
            for (int i = 0; i < availableProcessors; i++) {
                threadPool.execute(new FileProcessor(this, bar, it, processed, numFiles, goOn, result, latch));
            }
            try {
                latch.await();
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
        // Cleared so the next run is not stopped at once by a cancel from this one.
        frame.cancelled = false;
        frame.updateStartButton("action.start");
        // everything done: clear log file
        ExtensionCache.getInstance().clearLogFile();
        final CaptureStatus dialog = frame.progressDialog;
        dialog.finish();
        frame.statusLabel.setText("finished: " + frame.progressDialog.getSummary());
        frame.progressBar.setValue(0);
    }

/**
 * One instance runs per processor. Each loops, claiming the next file until the iterator is empty
 * or the frame's cancelled flag is set, so a cancel takes effect between files and the current
 * file still finishes.
 */
@SuppressWarnings("rawtypes")
static final class FileProcessor implements Runnable {

	final JProgressBar progressBar;

	private Iterator files;
	private int[] counter;
	private int total;
	private boolean[] processFlags;
	private IntBuffer buffer;
	private CountDownLatch latch;
	private MultiThreadWorker owner;

	FileProcessor(MultiThreadWorker owner, JProgressBar progressBar,
			Iterator files, int[] counter, int total, boolean[] processFlags,
			IntBuffer buffer, CountDownLatch latch) {
		this.owner = owner;
		this.progressBar = progressBar;
		this.files = files;
		this.counter = counter;
		this.total = total;
		this.processFlags = processFlags;
		this.buffer = buffer;
		this.latch = latch;
	}

	public final void run() {
		String item;
		File song;
		int number;
		ProgressSetter progressSetter = new ProgressSetter(this);

		try {
		while (!owner.frame.cancelled) {
			synchronized (files) {
				if (!files.hasNext()) {
					break;
				}
				// Claiming the number and the file in one block keeps them paired: number is the
				// file's zero-based position in iteration order.
				number = counter[0]++;
				song = (File) files.next();
			}
			// Integer percentage from the zero-based number; e.g. 3 of 8 gives 300/8 = 37. It
			// stays below 100, inside setProgress's 0 to 100 range. total is never 0 here, because
			// an empty iterator breaks first.
			int percent = number * 100 / total;
			item = String.format("Processing File %d/%d (%d %%) - %s", number,
					total, percent, song.getAbsolutePath());
			owner.publish(item);

			// Only when the box is checked is the flag recomputed per file; otherwise the
			// value passed in applies to every file.
			boolean process = processFlags[0];
			if (owner.frame.ignoreProcessedBox.isSelected()) {
				process = !ExtensionCache.getInstance()
						.isProcessedUpTo(owner.frame.musicDirectory, number);
			}

			if (process) {
				ExtensionCache.getInstance().writeLogFile(item);
				if (owner.frame.loadBox.isSelected()) {
					owner.frame.engine.load(song.getAbsoluteFile());
				}
				if (owner.frame.songLengthBox.isSelected()) {
					NativeAudioPlayer.calcSongLength(song.getAbsolutePath());
				}
				if (owner.frame.silenceBox.isSelected()) {
					NativeAudioPlayer.calcSilenceDb(song.getAbsolutePath(), -42.0);
				}
				if (owner.frame.bpmBox.isSelected()) {
					// A BPM failure is only printed, so the remaining checks and files still run.
					try {
						NativeAudioPlayer.calcBpm(song.getAbsolutePath(),
								progressSetter, buffer);
					} catch (ErrorCodeException e) {
						e.printStackTrace();
					}
				}

				if (owner.frame.replayGainBox.isSelected()) {
					NativeAudioPlayer.calcReplayGain(song.getAbsolutePath(),
							progressSetter, buffer);
				}
				if (owner.frame.id3Box.isSelected()) {
					TagManager.getInstance().readTags(new Track3(song));
				}
				if (owner.frame.reportProgress) {
					ExtensionCache.getInstance().recordProcessed(number,
							owner.frame.musicDirectory);
				}
			}

			// Runs for skipped files too, so progress advances even when the ignore box skips a
			// file.
			owner.setProgress(percent);
		}
		} finally {
		// Runs once the loop ends, normally or not, so the waiting side is released once per processor.
		latch.countDown();
		}
	}

}
}
