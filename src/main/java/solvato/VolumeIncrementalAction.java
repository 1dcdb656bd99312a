/*
 * Steps the volume fader of the left mixer section for deck 1 or of the right section otherwise,
 * and returns without change when that section has no fader.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VolumeIncrementalAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	VolumeIncrementalAction(HerculesMixerController mixer) {}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		int data2 = stroke.getData2();
		
		VolumeFader fader;
		
		if (deck == 1) {
			fader = MixerPanel2.getInstance().getLeftSection().getVolumeFader();
		} else {
			fader = MixerPanel2.getInstance().getRightSection().getVolumeFader();
		}
		
		if (fader == null) {
			return;
		}
		
		// The size of the turn is ignored: data2 below 64 raises the fader by 500, and 64 or more
		// lowers it by 500.
		if (data2 < 64) {
			fader.incrementValue(500.d);
		} else {
			fader.incrementValue(-500.d);
		}
	}
}
