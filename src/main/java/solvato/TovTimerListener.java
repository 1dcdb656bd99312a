package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer callback: each tick reads the first value of the engine's spectrum buffer, which requires
 * a non-null engine, and mutes or unmutes the decks.
 */
final class TovTimerListener implements ActionListener {

	private TovController controller;

	TovTimerListener(final TovController controller) {
		this.controller = controller;
	}

	public final void actionPerformed(ActionEvent event) {
		double vLevel;
		/* current value of the engine's spectrum buffer */
		float spectrumMean = this.controller.engine.getSpectrumBuffer().get(0);
		/* mute or unmute decks */
		vLevel = controller.fadeLevel * 100;
		// Above threshold, both decks ramp down to fadeLevel * 100 and the next tick waits
		// releaseDelay, keeping them down that long.
		if (spectrumMean > this.controller.thresholdLevel) {
			/* mute decks */
			if (this.controller.leftFader != null) {
				this.controller.applyLeftFade(false,
						this.controller.leftFader.getVolume(), vLevel);
			}

			if (this.controller.rightFader != null) {
				this.controller.applyRightFade(false,
						this.controller.rightFader.getVolume(), vLevel);
			}

			// set a longer timeout in order to keep the decks muted a while
			this.controller.tovTimer
					.setDelay(this.controller.releaseDelay);
		} else {
			/* unmute the decks */
			if (this.controller.leftFader != null
					&& this.controller.leftFader.getVolume() < this.controller.leftSavedVolume) {
				// Only a deck below its saved volume is ramped back; afterwards the delay returns
				// to timerDelay, 30 ms by default.
				this.controller.applyLeftFade(true, this.controller.leftSavedVolume,
						this.controller.leftFader.getVolume());
			}
			if (this.controller.rightFader != null
					&& this.controller.rightFader.getVolume() < this.controller.rightSavedVolume) {
				this.controller.applyRightFade(true,
						this.controller.rightSavedVolume, this.controller.rightFader.getVolume());
			}
			// reset the timer accordingly
			this.controller.tovTimer.setDelay(this.controller.timerDelay);
		}
	}
	
}
