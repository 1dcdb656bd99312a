/*
 * Repeat step of PitchUpButton's coarse timer, started by startRepeat(false): each tick increases
 * the pitch in slider mode 0 and decreases it in any other mode, like the first step.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchDownTimerListener implements ActionListener {
	private PitchUpButton owner;
	
	PitchDownTimerListener(PitchUpButton b) {
		owner = b;
	}

	public final void actionPerformed(ActionEvent e) {
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.deck.getPitchControl().increase();
		} else {
        	owner.deck.getPitchControl().decrease();
		}
    }
}
