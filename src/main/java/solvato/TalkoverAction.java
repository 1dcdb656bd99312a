/*
 * Keeps the talkover button selected while data2 is above midiCenterValue and clears it otherwise,
 * so the button follows the key's press and release.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TalkoverAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	TalkoverAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		int data2 = stroke.getData2();
		
		MixerPanel2.getInstance().getCrossfaderSection().getTalkoverPanel().getTalkoverButton().setSelected(data2 > this.mixer.midiCenterValue);
	}
}
