/*
 * On the Swing thread, sets a fader from the stroke's second data byte: the left section's fader
 * for deck 1, the right section's for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VolumeRunnable implements Runnable
{

	private VolumeAction parent;
	private MidiStroke mididata;
	private int deck;

	VolumeRunnable(VolumeAction parent, MidiStroke mididata, int deck)
	{
		this.mididata = mididata;
		this.deck = deck;
	}

	/**
	 * Method run.
	 */
	@Override
	public final void run()
	{
		int volume = mididata.getData2();
		VolumeFader view = null;
		if (deck == 1)
		{
			view = AppContext2.getInstance().getLeftSection().getFader();
		}
		else
		{
			view = AppContext2.getInstance().getRightSection().getFader();
		}

		// Scales by 10000/128, so 64 gives 5000.0 and 127 gives about 9921.9.
		view.setVolume((volume * 10000.0) / 128.0);
	}

}
