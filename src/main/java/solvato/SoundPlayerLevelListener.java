/*
 * Runs on each action event, such as a timer tick, to turn the audio source's current RMS reading
 * into one of eleven level steps. It sends the matching level output to the binder only when the
 * step differs from the last one sent, so repeated equal readings produce no traffic.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class SoundPlayerLevelListener implements ActionListener {
	
	SoundPlayerLevelListener(OutputButtonBinder slots, AudioData data) {
		owner = slots;
		levelSource = data;
		// Starting at -1, which no computed step can equal, makes the first event always dispatch.
		lastLevel = -1;
	}


	@Override
	public final void actionPerformed(ActionEvent ae) {		
		int level = 0;
		IntBuffer levelBuffer = levelSource.getSpectrumBuffer();
		// The first spectrum entry carries a +1000 offset, removed here; readings at or below 1000
		// leave level at 0.
		int rmsDb = levelBuffer.get(0) - 1000; // offset corrected
		if (rmsDb > 0) {
			// Steps of 1312.5 map rmsDb onto 0 to 10, capped at 10: a buffer value of 7562 gives
			// rmsDb 6562, 65620 / 13125 = 4, so level 40 is sent.
			level = Math.min(10, Math.max(0, (rmsDb * 10) / 13125));
		}
		
		if (level != lastLevel) {
			switch (level) {
				case 0:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_0.oscValue, owner.playerIndex); break;
				case 1:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_10.oscValue, owner.playerIndex); break;
				case 2:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_20.oscValue, owner.playerIndex); break;
				case 3:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_30.oscValue, owner.playerIndex); break;
				case 4:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_40.oscValue, owner.playerIndex); break;
				case 5:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_50.oscValue, owner.playerIndex); break;
				case 6:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_60.oscValue, owner.playerIndex); break;
				case 7:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_70.oscValue, owner.playerIndex); break;
				case 8:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_80.oscValue, owner.playerIndex); break;
				case 9:   owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_90.oscValue, owner.playerIndex); break;
				case 10:  owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_100.oscValue, owner.playerIndex); break;
				default: owner.dispatchMessage(ControlOutput.OUT_SP_LEVEL_0.oscValue, owner.playerIndex); break;
			}
		}
		// Stored after every event, whether or not a message went out, so the next comparison uses
		// the newest step.
		lastLevel = level;
	}

	
	private OutputButtonBinder owner;
	
	private AudioData levelSource;
	
	private int lastLevel;
	
	
}
