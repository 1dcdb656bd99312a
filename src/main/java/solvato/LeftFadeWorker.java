package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Ramps the left deck in the background: true ramps from the current volume down to fadeLevel *
 * 100, false ramps from leftSavedVolume with the current volume as the other end.
 */
final class LeftFadeWorker extends SwingWorker {

	private boolean fadingOut;
	private AbstractFader owner;

	LeftFadeWorker(final AbstractFader owner, final boolean fadingOut) {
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
			if (owner.leftFader != null) {
				owner.applyLeftFade(false, owner.leftFader.getVolume(), vLevel);
			}
		} else {
			/* to previous volume */
			if (owner.leftFader != null) {
				owner.applyLeftFade(true, owner.leftSavedVolume,
						owner.leftFader.getVolume());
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
