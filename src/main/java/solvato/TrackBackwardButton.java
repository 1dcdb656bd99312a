/*
 * Loads the deck's previous track. The deck's active state is read before the load starts and is
 * handed with the worker to TrackBackwardWorkerListener, which restarts playback after the load.
 */
package solvato;

import java.awt.event.ActionEvent;

import org.jdesktop.swingworker.SwingWorker;

public final class TrackBackwardButton extends AbstractPlayerButton {

    @Override
    public final String getRegistryKey() {
        return "button.trackbackward." + skinner.getPlayerNumber();
    }

    public TrackBackwardButton(SoundPlayerPanel panel) {
        super(panel, "soundplayer,b_track_backward", "trackBackward");
        skinItNew("dualsoundplayer/soundplayer/searchpanel/button[@id='tb']");
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        final boolean flag = deck.isActive();
        SwingWorker worker;
        // When loadPreviousTrack returns null, no listener is attached and the click does nothing
        // further.
        if ((worker = deck.loadPreviousTrack()) == null) {
            return;
        }
        worker.addPropertyChangeListener(new TrackBackwardWorkerListener(this, worker, flag));
    }
}
