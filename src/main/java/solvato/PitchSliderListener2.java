/*
 * On each event, reads the deck's pitch value and adds 100. The result goes to setSliderPitch when
 * the channel's preference mode is 1, and to setPitch otherwise; a value of -4 becomes 96.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchSliderListener2 implements ActionListener
{
	private ActionRegistry controller;
	private int channel;

	PitchSliderListener2(ActionRegistry controller, int channel)
	{
		this.controller=controller;
		this.channel=channel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		SoundPlayerPanel player=ActionRegistry.getDeck(channel);
		double t = player.getPitchValue() + 100;
		if(SystemPreferences.getInstance().sp_getPitchSliderMode(channel)==1)
			player.getPlayer().setSliderPitch(t);
		else
			player.getPlayer().setPitch(t);
	}
}
