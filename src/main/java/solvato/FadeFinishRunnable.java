/*
 * Finishes a crossfade started by the next button: it pauses the deck that was faded out and, when
 * auto-advance is set and that deck is not in cue, refills it. It then restores the fade mode
 * button that the next button remembered.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class FadeFinishRunnable implements Runnable {

    private FadeCompleteAction owner;

    FadeFinishRunnable(final FadeCompleteAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Track and cue state are read before pausing and clearing, so the same track can be set
        // again after clearTrack.
        final Track track = owner.deck.getTrack();
        final boolean cuePlay = owner.deck.isCueSelected();
        if (owner.deck.isActive()) {
            owner.deck.setPaused(true);
        }
        if (owner.autoAdvance && !cuePlay) {
            if (SystemPreferences.getInstance().isRemovePlayedFiles()) {
                owner.deck.clearTrack();
                owner.deck.setTrack(track, true);
            } else if (SystemPreferences.getInstance().isWaitlistMode()) {
                final Track trackAtTwo = PlaylistManager.getInstance().getTrackAt(2);
                // Waitlist mode loads the playlist track at index 2 straight into the deck; when
                // there is none, a next click picks the track instead.
                if (trackAtTwo == null) {
                    // normal loslegen
                    owner.deck.getNextButton().doClick();
                } else {
                    // reinladen
                    owner.deck.setTrackWithCallbacks(trackAtTwo, true, new Runnable[0]);
                }
            } else {
                // normal loslegen
                owner.deck.getNextButton().doClick();
            }
        }
        if (owner.nextButton.fadeButton != null){
            owner.nextButton.fadeButton.setSelected(true);
            // Cleared so that the next long sync fade remembers the current mode button again.
            owner.nextButton.fadeButton = null;
        }
    }

    
}
