/*
 * On a button press, flips the stored vinyl-mode preference and updates the controller's vinyl
 * lights to match.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class VinylModeToggleHandler extends MidiStrokeAction {
	private MixerControlMapping controller;
	
	VinylModeToggleHandler(final MixerControlMapping controller){
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke arg0, final int arg1) {
		// Values below ledOnValue are ignored. With the 127 that MixerControlMapping sets, only a
		// full-value press flips the mode, and lower values such as a release do nothing.
		if (arg0.getData2() < this.controller.ledOnValue) {return;}
		boolean vinylMode =  !SystemPreferences.getInstance().isVinylMode();
		SystemPreferences.getInstance().setVinylMode(vinylMode);
		this.controller.refreshVinylState();
	}
}
