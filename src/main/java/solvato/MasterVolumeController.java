/*
 * Sets the recording gain slider of the master effects record panel from a volume in which 10000
 * is full scale.
 */
package solvato;

public final class MasterVolumeController extends MixerChannelAction {

	public MasterVolumeController(final String input) {
		super(input);
	}

	public static void setMasterVolume(final double volume) {
		MasterEffectsPanel master = MasterEffectsPanel.getInstance();
		RecordingGainSlider pr = master.getRecordPanel().getGainSlider();
		// The product is cast to int, which truncates; for example, 2500 with a maximum of 127
		// gives 31.
		pr.setValue((int) (volume * pr.getMaximum() / 10000.0));
	}

}
