/*
 * Mutes by sending master volume 0 to the engine and unmutes by sending the volume knob's engine
 * value again, then mirrors the event's selection in the button's observable state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MuteToggleListener implements ItemListener
{
	private MasterVolumePanel owner;
	
	MuteToggleListener(MasterVolumePanel mvp)
	{
		super();
		owner = mvp;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		if(owner.muteButton.isSelected()){
			NativeAudioPlayer.setMasterVolume(0);
		} else {
			NativeAudioPlayer.setMasterVolume(owner.volumeSlider.getEngineValue());
		}
		
		owner.muteButton.setObservableButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
