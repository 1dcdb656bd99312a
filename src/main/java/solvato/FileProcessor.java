package solvato;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import javax.swing.JProgressBar;

@SuppressWarnings("rawtypes")
final class FileProcessor implements Runnable {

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

		while (files.hasNext() && !owner.frame.cancelled) {
			// counter is a one-element array so the running count is visible to whoever passed it
			// in; post-increment means the first file reports 0.
			number = counter[0]++;
			// Integer division truncates, e.g. number 25 of total 200 gives 12; total must be
			// non-zero.
			int percent = number * 100 / total;
			song = (File) files.next();
			item = String.format("Processing File %d/%d (%d %%) - %s", number,
					total, percent, song.getAbsolutePath());
			owner.publish(item);

			// Only when the box is checked is processFlags[0] recomputed per file; otherwise the
			// value passed in applies to every file.
			if (owner.frame.ignoreProcessedBox.isSelected()) {
				processFlags[0] = !ExtensionCache.getInstance()
						.isProcessedUpTo(owner.frame.musicDirectory, number);
			}

			if (processFlags[0]) {
				ExtensionCache.getInstance().writeLogFile(item);
				if (owner.frame.loadBox.isSelected()) {
					owner.frame.engine.getFileLength(song.getAbsoluteFile());
				}
				if (owner.frame.songLengthBox.isSelected()) {
					NativeAudioPlayer.calcSongLength(song.getAbsolutePath());
				}
				if (owner.frame.silenceBox.isSelected()) {
					NativeAudioPlayer.calcSilenceDb(song.getAbsolutePath(), -42.0);
				}
				if (owner.frame.bpmBox.isSelected()) {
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

			// Progress advances for skipped files too.
			owner.setProgress(percent);
		}

		// Reached only after the loop ends, so the waiting side is released once per processor.
		latch.countDown();
	}

}
