/*
 * Loads a track into a deck off the event thread and finishes the deck's UI in done.
 * doInBackground checks preconditions, asks the player to load the file, then runs the on-load
 * steps as Runnables on the event thread with invokeAndWait so each completes before the next;
 * silence detection, when enabled, runs on a separate thread this task does not wait for. The
 * outcome reaches done through the loaded flag, after which finishCallbacks run.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Loads a track into a deck in the background.
 */
final class TrackLoadTask2 extends ModelWorker {
    /**
     * Track to load; null clears the deck. The helper Runnables read it, and deck, directly.
     */
    final Track track;
    private boolean autoPlay;
    /**
     * Run in array order at the end of done; may be null.
     */
    private Runnable[] finishCallbacks;
    final SoundPlayerPanel deck;
	
	/**
	 * Written at the end of doInBackground and read in done; it stays false on every early return.
	 */
	private boolean loaded = false;
	
	TrackLoadTask2(SoundPlayerPanel deck0, Track model, Track track0, boolean auto, Runnable[] callbacks) {
		super(model);
        deck = deck0;
        track = track0;
        autoPlay = auto;
        finishCallbacks = callbacks;
	}

	protected final Object doInBackground() throws Exception {
    	if (track == null) {
    		deck.clearTrack();
    		return false;
    	}
    	// With the stopped-only preference, an active deck refuses the load.
    	if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
    		if (deck.isActive()) {
        		return false;
    		}
    	}
		// The pitch is reset before the same-track test, so asking for the already loaded track
		// still resets it.
		deck.resetPitch();
        Track oldTrack = deck.getTrack();
        if (oldTrack != null && oldTrack.equals(track)) {
        	// the same track is already loaded
        	return false;
        }
        // The previous track gives up its deck number (-1) and the new one takes this deck's
        // index.
        if (oldTrack != null) {
        	oldTrack.setNumber(-1);
        }
        track.clearCache(null);
        track.setNumber(deck.getIndex());
        // A track without a sequence (-1) takes its position in the deck's track list model.
        if (track.getSequence() == -1) {
            track.setSequence(deck.trackList.getModel().indexOf(track));
        }
        // Any answer other than 0 cancels the load; with auto DJ active in DJ play order the
        // player also skips to the next track.
        if (deck.isActive() && SystemPreferences.getInstance().isShowPlayerInterruptConfirmation()) {
        	int result = deck.showInterruptConfirmation(track);
        	if (result != 0) {
        		if (AutoDj.getInstance().isActive() && deck.preferences.isPlayOrder_DJ_Mode()) {
        			DualSoundPlayer.getInstance().skipToNext();
        		}
        		return false;
        	}
        }
        SwingUtilities.invokeAndWait(new LoadStartRunnable(this));

		if (deck.getPlayer().getFilePath() != null && deck.getPlayer().getFilePath().length() > 0) {
			deck.stopPlayback();
		}
		boolean result = false;
		// Only a return of 1 counts as success.
		long trackId= deck.getPlayer().load(track.getPath()); 
		if (trackId == 1) {
			result = true;
		}
		if (result) {
			track.setLength(deck.getPlayer().getLength());
			deck.updateCueLoopStartTime(track);
			// Each step waits for the event thread, so the track panel is updated before the seek
			// and the cue and pitch reset follow.
			SwingUtilities.invokeAndWait(new LoadPlaylistRunnable(this));
			deck.getPlayer().seek(0);
			SwingUtilities.invokeAndWait(new LoadResetRunnable(this));
			
			int gain = 0;
			if (deck.preferences.isVolumeNormalization()) {
				// ReplayGain -> 999 means no value set, uses preset value instead
				if (track.getReplayGain() == 999) {
					// The dB value becomes a linear factor times 100: an offset of 0 dB gives 100,
					// and a ReplayGain of -6 with offset 0 gives 10^-0.3*100, about 50.
					gain = Math.round((float)((Math.pow(10.0, deck.preferences.getGainOffsetWithoutRG() / 20.0)) * 100));
				} else {
					gain = Math.round((float)((Math.pow(10.0, (track.getReplayGain() + deck.preferences.getGainOffsetWithRG()) / 20.0)) * 100));
				}
			}
			SwingUtilities.invokeAndWait(new NormalizationRunnable(this, gain));
	        // With silence detection, autoplay is decided in SilenceResultRunnable after
	        // detection; otherwise the deck starts autoplay here.
	        if (deck.preferences.audio_isUseSilenceDetection()) {
	        	Thread t = new Thread(new SilenceDetectionRunnable(this));
	        	t.start();
	        } else {
	        	deck.startAutoPlay();
	        }
	        deck.repaint();
		} else { // error loading file
            // The error dialog is skipped while automix is selected or in silent mode; the failure
            // event and the clear always happen.
            if (!FadingPanel2.getMixerInstance().isAutomixSelected()) {
            	if (!deck.preferences.isSilentMode()) {
            		SwingUtilities.invokeAndWait(new LoadErrorDialogRunnable(this));
            	}
            }
            PlayerEvent evt = new PlayerEvent(deck, 23, track);
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(evt);
			deck.clearTrack();
		}
		loaded = result;
		deck.setActionStates(new ITunesImporter(3, false), new ITunesImporter(4, true));
		return result;
    }

    @Override
    protected final void done() {
        // get() rethrows failures from doInBackground; they are only logged, and done carries on.
        try {        	
        	// the outcome is read from loaded below
            get();
        } catch (InterruptedException ex) {
        	deck.log.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {
            deck.log.log(Level.WARNING, "", ex);
        }
        boolean reallyLoaded = false;
        // Only a successful load resets the LEDs and overview, marks the track in the archive and
        // queues event 0 carrying the autoPlay flag.
        if (loaded) {
            reallyLoaded = true;
            deck.getCueLedButton().setCueOff();
            deck.getPlayLedButton().setPlayOff();
            deck.getOverview().clear();
            FileArchive.getInstance().markLoaded(track);
            FileArchivePanel.getInstance().getTableModel().updateTrack(track);
            MainWindow2.getInstance().refresh();
            PlayerEvent evt = new PlayerEvent(deck.eventSource, 0,
                    Boolean.valueOf(autoPlay), track);
            deck.addPlayerEvent(evt);
        }
        deck.getTrackPanel().repaint();
        setProgress(100);
        deck.getDisplayPanel().getComponent().repaint();
        // Action states follow whether the player holds a file, so they are set even after a
        // failed or refused load.
        deck.setActionStates(new ITunesImporter(5, deck.getPlayer().getFile() != null), new ITunesImporter(1, deck.getPlayer().getFile() == null), new ITunesImporter(2, false));
        // Listeners of "task_done" get the load result as the new value.
        firePropertyChange("task_done", false, reallyLoaded);
        if (finishCallbacks != null) {
        	for (Runnable r : finishCallbacks) {
        		r.run();
        	}
        }
    }
}
