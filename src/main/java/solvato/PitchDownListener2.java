/*
 * Steps the deck's pitch control once per action from the owning button: pitch slider mode 0
 * decreases the value, any other mode increases it, so the button's effect flips with that mode.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchDownListener2 implements ActionListener {
	private PitchValueDownButton owner;
	
	PitchDownListener2(PitchValueDownButton b) {
		owner = b;
	}

	public final void actionPerformed(ActionEvent e) {
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.deck.getPitchControl().decrease();
		} else {
			owner.deck.getPitchControl().increase();
		}
    }
}
