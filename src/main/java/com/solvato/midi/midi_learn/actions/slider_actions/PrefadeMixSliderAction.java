/*
 * Drives the left and right monitor knobs of the mixer panel from one slider value so that they
 * move in opposite directions.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import solvato.MixerChannelAction;
import solvato.MixerPanel2;

public class PrefadeMixSliderAction extends MixerChannelAction
{
	private int maximumValue;
	
	public PrefadeMixSliderAction(String name)
	{
		super(name);
		// The left knob's maximum is read once here, so a later change to that maximum is not
		// reflected in setValue.
		this.maximumValue = MixerPanel2.getInstance().getLeftSection().getMonitorKnob().getMaximum(); 
		
	}

	public void setValue(int player, double value)
	{
		// A value of 2000 gives 20; with a maximum of 100, the left knob is set to 80 and the
		// right knob to 20, and a value of 5000 sets both to 50.
		int iValue = ((int)value) / 100; // right hand value is value / 100

		MixerPanel2.getInstance().getLeftSection().getMonitorKnob().setValue(this.maximumValue - iValue);
		MixerPanel2.getInstance().getRightSection().getMonitorKnob().setValue(iValue);

		
	}
}
