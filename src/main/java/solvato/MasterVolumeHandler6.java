/*
 * Sets the master fader straight from the incoming controller value, on the thread that delivers
 * the stroke rather than through Swing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * REQUIREMENT: master volume absolute
 */
final class MasterVolumeHandler6 extends AbstractMidiReceiver {

	private VestaxTr1Receiver owner;

	MasterVolumeHandler6(VestaxTr1Receiver owner) {
	}

	@Override
	public final void perform(MidiStroke stroke, int rcvID) {

		MasterEffectsPanel.getInstance().getVolumeGainPanel().getMasterFader().setValue(stroke.getData2());

	}
}
