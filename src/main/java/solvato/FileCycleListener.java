/*
 * Slideshow timer tick that queues the renderer's next file. It does nothing while a queued file
 * is still pending or no files are set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class FileCycleListener implements ActionListener {

	private VideoMixRenderer player;

	FileCycleListener(VideoMixRenderer player) {
		super();
		this.player = player;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if(player.pendingSlideshowFile == null && player.slideshowFiles != null && player.slideshowFiles.length > 0) {
			File pendingSlideshowFile = player.slideshowFiles[player.slideshowIndex % player.slideshowFiles.length];
			player.pendingSlideshowFile = pendingSlideshowFile;
			// The index wraps: with 3 files and index 2, file 2 is queued and the index returns to
			// 0. With one file the timer stops after queuing it.
			player.slideshowIndex = (player.slideshowIndex + 1) % player.slideshowFiles.length;
			if(player.slideshowFiles.length <= 1) {
				player.slideshowTimer.stop();
			}
		}
	}

}
