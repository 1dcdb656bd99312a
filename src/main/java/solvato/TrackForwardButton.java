/*
 * Picks the deck's next track and loads it. The worker and the deck's active state at the click go
 * to TrackForwardWorkerListener, so playback restarts once loading finishes. A null worker from
 * loadTrack ends the click with no listener attached.
 */
package solvato;

import java.awt.event.ActionEvent;

import org.jdesktop.swingworker.SwingWorker;

public final class TrackForwardButton extends AbstractPlayerButton {

    @Override
    public final String getRegistryKey() {
        return "button.trackforward." + skinner.getPlayerNumber();
    }

    public TrackForwardButton(SoundPlayerPanel panel) {
        super(panel, "soundplayer,b_track_forward", "trackForward");
        skinPath = "dualsoundplayer/soundplayer/searchpanel/button[@id='tf']";
        autoSkin = true;
        // The skin fields are assigned before updateUI runs, so this update already sees them.
        updateUI();
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        boolean flag = deck.isActive();
        Track nextTrack = deck.pickNextTrack(true, true);
        SwingWorker worker;
        if ((worker = deck.loadTrack(nextTrack, true, new Runnable[0])) == null) {
            return;
        }
        worker.addPropertyChangeListener(new TrackForwardWorkerListener(this, worker, flag));
    }
}
