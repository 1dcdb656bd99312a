/*
 * Resets a freshly loaded deck on the event thread: clicks the cue button at once, then either
 * resets the pitch or, when that preference is off, refreshes the pitch control and mixer
 * sections.
 */
package solvato;

final class LoadResetRunnable implements Runnable {
	private TrackLoadTask2 parent;
	
	LoadResetRunnable(TrackLoadTask2 loadTask) {
		parent = loadTask;
	}

	public final void run() {
    	parent.deck.getCueButton().doClick(0);
        if (parent.deck.preferences.isResetPitchOnLoad()) {
            parent.deck.getPitchControl().resetPitch(true);
        } else {
        	parent.deck.getPitchControl().update();
        	MixerPanel2.getInstance().updateSections();
        }
    }
}
