package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Ramps the right deck in the background: true ramps from the current volume down to fadeLevel *
 * 100, false ramps from rightSavedVolume with the current volume as the other end.
 */
final class RightFadeWorker extends SwingWorker {

	private boolean fadingOut;
	private AbstractFader owner;

	RightFadeWorker(final AbstractFader owner, final boolean fadingOut) {
		super();
		this.owner = owner;
		this.fadingOut = fadingOut;
	}

	/* does a fade in the background */
	@Override
	protected final Object doInBackground() {

		// fading operation:
		if (fadingOut) {
			/* to level */
			double vLevel = owner.fadeLevel * 100;
			if (owner.rightFader != null) {
				owner.applyRightFade(false, owner.rightFader.getVolume(), vLevel);
			}
		} else {
			/* to previous volume */
			if (owner.rightFader != null) {
				owner.applyRightFade(true, owner.rightSavedVolume,
						owner.rightFader.getVolume());
			}
		}
		return "Fading done";
	}

	/*
	 * gets executed inside the Swing thread when doInBackground is finished
	 */
	@Override
	protected final void done() {
		// Runs on the Swing thread after doInBackground and fires "done" so listeners can react.
		firePropertyChange("done", false, true);
	}

}
