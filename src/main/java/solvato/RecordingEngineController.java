/*
 * Wraps an AbstractPlayer used as the recording engine. startRecording applies the input soundcard
 * settings, opens the record source and restarts a 55 ms timer, whose LevelMeterTimerListener
 * pushes the engine's spectrum buffer to the assigned LevelsPanel. stopRecording stops the timer
 * and closes the engine. Apart from the constructor and stopRecording, the methods need a non-null
 * engine.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.Timer;

/**
 * @overview
 * 			Controls a recording player and polls its levels
 * 			for a listener.<br>
 */
public final class RecordingEngineController {
	/**
	* The timer polling the levels
	*/
	private Timer pollTimer;
	/**
	 * Application preferences
	 */
	private SystemPreferences preferences;

	/**
	 * The player used for recording
	 */
	AbstractPlayer engine;
	private int unusedLevel;
	LevelsPanel listener;


	/**
	 * Constructor
	 */
	public RecordingEngineController(AbstractPlayer rec) {
		engine = rec;
		preferences = SystemPreferences.getInstance();
		
		// Create the level polling timer
		pollTimer = new Timer(55, new LevelMeterTimerListener(this));
		// A fresh engine starts at volume level 10000, the same value MasterVolumeSlider sends at
		// its maximum of 200.
		if(engine != null)
			engine.setVolumeLevel(10000);
	}




	/**
	 * Apply recording settings.
	 */
	public void applyInputSettings() {
		engine.setMainSoundcard(preferences.getInputMainSoundcard_out(engine
				.getChannelId()));
		engine.setMonitorSoundcard(preferences
				.getInputMonitorSoundcard_out(engine.getChannelId()));
		engine.setRecordChannel(preferences
				.getInputMainSoundcard_in(engine.getChannelId()));
	}



	/**
	 * Assign the listener receiving the levels
	 * 
	 * @param listener_
	 *            listener
	 */
	public void setListener(LevelsPanel listener_) {
		listener = listener_;
	}


	/**
	 * Start recording.
	 */
	public void startRecording() {
		// When isEnabled reports true, the call does nothing, so settings are not reapplied to a
		// running engine.
		if(!engine.isEnabled()) {
			// apply the input settings
			applyInputSettings();
			
			long rc;
	
			if ((rc = engine.load("record://"
					+ preferences.getInputMainSoundcard_in(engine
					.getChannelId()))) == 1L) {
				engine.start();
			}
			
			// The timer is restarted whether or not load returned 1, so levels are polled even
			// when the source did not start.
			pollTimer.restart();
		}
	}

	/**
	 * Opens the record source without starting the level polling.
	 */
	@SuppressWarnings("unused")
  private void checkRecordingStart(boolean startRecording_) {
		long rc;

		if ((rc = engine.load("record://"
				+ preferences.getInputMainSoundcard_in(engine
				.getChannelId()))) == 1L) {
			engine.start();
		}
	}

	/**
	 * Stop recording.
	 */
	public void stopRecording() {

		if (engine != null) {
			// stop the level polling
			pollTimer.stop();

			engine.stopAndClose();
			engine.getPlaybackOffset();

		}
	}

	/**
	 * Set the recording gain.
	 * 
	 * @param gain_
	 */
	public void setGainLevel(double gain_) {
		// The gain is truncated to an int, so 137.9 becomes 137.
		engine.setVolumeLevel((int)gain_);
	}

	public final AbstractPlayer getEngine() {
		return engine;
	}

}
