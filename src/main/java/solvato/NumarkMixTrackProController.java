package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * MIDI controller plugin for the Numark MixTrack Pro.
 */
public class NumarkMixTrackProController extends AbstractMidiReceiverBase {

	private Dj2goFeedback mixer;

	/**
	 * Installs the MixTrack Pro mapping when this controller is the selected
	 * MIDI mapping.
	 */
	public NumarkMixTrackProController() {
		// The mapping is created only when this class is the selected mapping; otherwise midiMap
		// keeps its inherited value.
		if (MidiPreferences.getInstance().getMidiMapping().equals(NumarkMixTrackProController.class.getName())) {
			// This string must match the one returned by getDeviceUmid.
			midiMap = new NumarkMixTrackProMidiMapping("numark_mixtrack_pro");
		}
	}

	/**
	 * Getter for the Device UMID.
	 */
	@Override
	public final String getDeviceUmid() {
		return "numark_mixtrack_pro";
	}

	@Override
	public final ActionMap getActionMap() {
		// Built once on first call; the feedback object is created here, so it stays null until
		// this method runs.
		if (actionMap == null) {
			mixer = new Dj2goFeedback(this.midiReceiver, 1);
			actionMap = mixer.createActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		log.info("Close Numark MixTrack Pro");
		// Notes-off is sent only if the action map was built, and before the base close.
		if (mixer != null) {
			mixer.sendAllNotesOff();
		}
		super.close();
	}

	@Override
	public final String getDisplayName() {
		return "Numark MixTrack Pro";
	}

	

}
