/*
 * Repeat step of PitchUpButton's fine timer, started by startRepeat(true) on a right-click or
 * shift-press: each tick calls increaseFine in slider mode 0 and decreaseFine otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchUpTimerListener implements ActionListener {
	private PitchUpButton owner;

	PitchUpTimerListener(PitchUpButton b) {
		owner = b;
	}

	public final void actionPerformed(ActionEvent e) {
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.deck.getPitchControl().increaseFine();
		} else {
			owner.deck.getPitchControl().decreaseFine();
		}
	}
}
