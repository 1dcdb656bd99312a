/*
 * Maps a controller value centred on 5000 onto the deck's pitch slider offset. The value's
 * distance from 5000 is scaled by the upper range above centre and the lower range below it. For
 * example, 7500 with an upper range of 8 gives 4, and exactly 5000 gives 0.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.ActionEvent;

public final class CenterPitchAction extends SimpleAction
{
	public CenterPitchAction(String id)
	{
		super(id);
	}

	public void actionPerformed(ActionEvent e)
	{
	}

	public static void applyCenterOffset(int deck, double f, boolean slow)
	{
		PitchSlider slider = DualSoundPlayer.getInstance().getPlayer(deck).getPitchControl();

		System.out.println("value = " + f);
		double d = 0;
		if (f > 5000)
		{
			d = (f - 5000) * slider.getUpperRange() / 5000;
		}
		else if (f < 5000)
		{
			d = (5000 - f) * slider.getLowerRange() / 5000;
		}

		System.out.println("d = " + d);
		slider.setPitchOffset(d);

	}
	
}
