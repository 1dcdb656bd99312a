/*
 * Base class for the mixer actions. getMixerChannel maps channel 1 to the left mixer section and
 * every other number to the right section.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.ActionEvent;

public class MixerChannelAction extends SimpleAction
{
	public MixerChannelAction(String id)
	{
		super(id);
	}

	public void actionPerformed(ActionEvent e)
	{

	}

	protected MixerPanel getMixerChannel(int channel)
	{
		if (channel == 1)
			return MixerPanel2.getInstance().getLeftSection();
		else
			return MixerPanel2.getInstance().getRightSection();
	}
}
