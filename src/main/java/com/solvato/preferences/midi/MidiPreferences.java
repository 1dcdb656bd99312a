package com.solvato.preferences.midi;

import com.solvato.preferences.SolvaToPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import javax.sound.midi.MidiDevice;

import solvato.AppInfo;
import solvato.MidiManager;

/**
 * MIDI, jog and console settings kept in the inherited user preference node. getInstance hands out
 * one shared object, but the public constructor can still create others.
 */
public class MidiPreferences extends SolvaToPreferences {

	private static MidiPreferences instance;

	/**
	 * The user preference node under the name the controller preference classes use. It is the
	 * node the superclass constructor opened as userPrefs, which is never replaced afterwards.
	 */
	protected Preferences prefs = userPrefs;

	// midi preference keys
	private static String useUserMidiMapKey = "midi.manual.usermidimap.";
	/**
	 * The key above is a prefix of this one, yet the two are stored as separate entries.
	 */
	private static String useUserMidiMapNameKey = "midi.manual.usermidimap.name";

	// manual midi preferences
	private static String manualMidiDeviceKey = "midi.manual.mididevice";
	private static String midiDeviceKey = "midi.mididevice";
	private static String manualMidiMapKey = "midi.manual.midimap";

	// midi learn preferences
	private static String midiLearnEnableKey = "midi.manual.midilearn.enable";
	private static String automaticControlDetectionKey = "midi.manual.midilearn.automatic_control_detection.enable";
	


	private static String midiControllerKey = "midi.controller";
	private static String midiInputDeviceKey = "midi.input_device";


	private static String soundPlayerKey = "soundplayer";
	private static String jogwheelPressedKey = soundPlayerKey + "jogwheel_pressed.";
	private static String jogwheelPitchOffsetKey = "jw.pitchoffset";
	private static String changeEqFxModeKey = "change_eq_fx_mode";
	private static String changeMidiModeKey = "change_midi_mode";
	private static String scratchSensitivityKey = "scratch_sensivity_value";
	/**
	 * Prefix completed by the soundplayer id, so player 1 is stored under "jogmode.1".
	 */
	private static String jogModeKey = "jogmode.";
	private static String scratchVinylPositionKey = soundPlayerKey + "scratch_vinylposition.";

	// available jog modes
	private static int modeZero = 0;
	private static int modeOne = 1;
	private static int modeTwo = 2;

	/**
	 * Get an instance of the MidiPreferences.
	 * @return Return an instance of the MidiPreferences.
	 */
	public static synchronized MidiPreferences getInstance() {
		// Synchronized so that concurrent first calls create only one instance.
		if(instance == null)
			instance = new MidiPreferences();
		return instance;
	}


	public MidiPreferences() {
		super(AppInfo.getInstance());
	}

	/** {@inheritDoc} */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {}

	/** {@inheritDoc} */
	@Override
	protected void createDefaultPreferences() {

		// set defaults for midi mapping
		setMidiMapping(null);

		// set default midi input device
		setMidiInputDevice(getMidiInputDevice());
	}

	public void setMidiMapping(Class<?> mappingClass) {
		userPrefs.get(midiControllerKey, null);
		// A null mapping is stored as an empty string, which is also what getMidiMapping returns
		// when the key is unset.
		String newValue = (mappingClass == null ? "" : mappingClass.getName());
		userPrefs.put(midiControllerKey, newValue);
	}

	public void setMidiInputDevice(MidiDevice device) {
		userPrefs.get(midiInputDeviceKey, null);
		// Only the device name is persisted; the device itself is looked up again by name when
		// read.
		String newValue = (device == null ? "" : device.getDeviceInfo().getName());
		userPrefs.put(midiInputDeviceKey, newValue);
	}

	/**
	 * Get the preferred midi input device.
	 * @return The midi input device or null if no device is set.
	 */
	public MidiDevice getMidiInputDevice() {
		// A missing or empty name yields null without asking MidiManager for a device.
		String deviceName;
		if(
				((deviceName = userPrefs.get(midiInputDeviceKey, null)) != null) &&
				(deviceName.length() > 0)
				) {
			return MidiManager.findInputDeviceByName(deviceName, false);
		}
		return null;
	}

	/**
	 * Get the midi mode for the main console.
	 * @return Returns the midi mode for the main console.
	 */
	public int getConsoleMidiMode() {
		return userPrefs.getInt(changeMidiModeKey, 0);
	}

	/**
	 * Get the current jog mode of the given soundplayer.
	 * @param soundplayerId	The id of the soundplayer.
	 * @return 	The jog mode of the player.
	 */
	public int getJogMode(int soundplayerId) {
		// Players without a stored value default to jog mode 2.
		return userPrefs.getInt(jogModeKey + soundplayerId, modeTwo);
	}

	/**
	 * Get the jogwheel pitch offset.
	 * @return Returns the user defined jogwheel pitch offset.
	 */
	public double getJogwheelPitchOffset() {
		// The float literal widens to 2.0 as the double default.
		return userPrefs.getDouble(jogwheelPitchOffsetKey, 2.0f);
	}

	/** {@inheritDoc} */
	@Override
	protected int getKeyCount() { return 2; }

	/**
	 * Will return the class name of the current selected Midi mapping.
	 * @return The class name of the current selected Midi mapping.
	 */
	public String getMidiMapping() {
		return userPrefs.get(midiControllerKey, "");
	}

	/**
	 * Get the scratch sensivity.
	 * @return The scratch sensivity.
	 */
	public double getScratchSensitivityValue() {
		// Defaults to a sensitivity of 1.0 when the key is unset.
		return userPrefs.getDouble(scratchSensitivityKey, 1.0d);
	}

	/**
	 * Check if the eq/fx mode is toggled.
	 * @return True if the eq/fx mode is toggled.
	 */
	public boolean isEqMode() {
		// When the key is unset, eq mode counts as active.
		return userPrefs.getBoolean(changeEqFxModeKey, true);
	}

	/**
	 * The midi_ index accessors default to 0 and store values as given, without any range check.
	 */
	public int midi_getManualMidiDeviceIndex() {
		return userPrefs.getInt(manualMidiDeviceKey, 0);
	}
	public int midi_getManualMidiMapIndex() {
		return userPrefs.getInt(manualMidiMapKey, 0);
	}
	public String midi_getUserDefindedMidiMapName() {
		return userPrefs.get(useUserMidiMapNameKey, "");
	}
	public boolean midi_isUseUserDefinedMidiMap() {
		return userPrefs.getBoolean(useUserMidiMapKey, false);
	}
	public int midi_getMidiDeviceIndex() {
		return userPrefs.getInt(midiDeviceKey, 0);
	}

	public void midi_setManualMidiDeviceIndex(int index) {
		userPrefs.putInt(manualMidiDeviceKey, index);
	}


	public void midi_setManualMidiMappingIndex(int index) {
		userPrefs.putInt(manualMidiMapKey, index);
	}
	public void midi_learn_enableMidiLearn(boolean b) {
		userPrefs.putBoolean(midiLearnEnableKey, b);
	}
	public boolean midi_learn_isMidiLearnEnabled() {
		return userPrefs.getBoolean(midiLearnEnableKey, false);
	}

	public void midi_learn_enableAutomaticControlDetection(boolean b) {
		userPrefs.putBoolean(automaticControlDetectionKey, b);
	}
	public boolean midi_learn_isAutomaticControlDetectionEnabled() {
		return userPrefs.getBoolean(automaticControlDetectionKey, false);
	}
	public void midi_setUserDefindedMidiMapName(String userMidiMapName) {
		userPrefs.put(useUserMidiMapNameKey, userMidiMapName);
	}

	public void midi_setUseUserDefinedMidiMap(boolean b) {
		userPrefs.putBoolean(useUserMidiMapKey, b);
	}

	public void midi_setMidiDeviceIndex(int index) {
		userPrefs.putInt(midiDeviceKey, index);
	}

	/**
	 * Set the midi mode for the main console.
	 * @param mode The midi mode for the main console.
	 */
	public void setConsoleMidiMode(int mode) {
		userPrefs.putInt(changeMidiModeKey, mode);
	}

	public void setEqMode(boolean state) {
		userPrefs.putBoolean(changeEqFxModeKey, state);
	}

	/**
	 * Set the current jog mode of the given soundplayer.
	 * @param soundplayerId	The id of the soundplayer.
	 * @param mode The jog mode of the player.
	 */
	public void setJogMode(int soundplayerId, int mode) {
		// The mode is written as given and is not checked against the three defined mode
		// constants.
		userPrefs.putInt(jogModeKey + soundplayerId, mode);
	}

	/**
	 * Set the jogwheel pitch offset.
	 * @param offset The jogwheel pitch offset.
	 */
	public void setJoghweelPitchOffset(double offset) {
		userPrefs.putDouble(jogwheelPitchOffsetKey, offset);
	}

	/**
	 * Set the scratch sensivity.
	 * @param value The scratch sensivity.
	 */
	public void setScratchSensitivityValue(double value) {
		userPrefs.putDouble(scratchSensitivityKey, value);
	}
}
