/*
 * Timer tick that moves the shared crossfader by a fixed signed step.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FadeActionListener implements ActionListener {
	
	private float step;
	private VideoMixRenderer player;
	
	FadeActionListener(VideoMixRenderer player, float step) {
		super();
		this.player = player;
		this.step = step;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		float pos = VideoMixWidget.crossfader.getPosition();
		VideoMixWidget.crossfader.setPosition(pos + step);
		// The stop test uses pos + step, not the read-back position: from 0.95 with step 0.1, the
		// sum 1.05 stops the fade timer.
		if(pos + step <= 0f || pos + step >= 1f) {
			player.fadeTimer.stop();
		}
	}
	
}
