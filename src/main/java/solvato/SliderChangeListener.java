/*
 * On every change event, reads the CrossfaderSlider2's current value and passes it to
 * RemoteControlServer.sendCrossfaderChanged for the controller given at construction.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener implements ChangeListener
{
	private CrossfaderSlider2 slider;
	private RemoteControlServer controller;
	
	SliderChangeListener(RemoteControlServer controller, CrossfaderSlider2 slider)
	{
		this.controller = controller;
		this.slider = slider;
	}
	
	@Override
	public final void stateChanged(ChangeEvent event)
	{
		RemoteControlServer.sendCrossfaderChanged(controller, slider.getValue());
	}
}
