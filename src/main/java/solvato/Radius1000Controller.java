/*
 * Connects a two-deck MIDI controller to the application's decks, mixer and preferences, in both
 * directions. Incoming controller actions are mapped to handler objects through bindAction or
 * actionMap, and most handlers are built with this controller as their owner. Outgoing messages
 * keep the controller's LEDs in step: deck 1 uses MIDI channel 0 and deck 2 uses channel 1. An LED
 * is set either by a NOTE_ON with velocity 127 or 0, or by a CONTROL_CHANGE whose controller
 * number comes in pairs (74/75 or 77/78, picked by a flag) and whose value selects the LED. The
 * constructor registers listeners on the deck buttons, the player state broadcaster, both
 * preference stores and the automix toggle, then calls refreshButtonLights to clear every note and
 * re-send each light from current state. After that, button, player and preference events each
 * re-send only the lights they affect.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

public final class Radius1000Controller extends AbstractDeckController implements PlayerStateListener
{
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	CueButton deck1CueButton;
	PlayButton deck1PlayButton;
	CueButton deck2CueButton;
	PlayButton deck2PlayButton;
	MixerPanel leftMixerSection;
	DeckControlView rightMixerSection;

	private static MidiStroke secondaryTriggerStroke;
	private static MidiStroke tertiaryTriggerStroke;

	static {
		// Strokes for note 47 are built but never kept
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 47);
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 47);
	}
	
	/**
	 * Each pair below is one note on channel 0 and the same note on channel 1. sendButtonState
	 * writes the velocity into data2 of the stroke it is given, so these shared static strokes
	 * always hold the last state sent for their note.
	 */
	static final MidiStroke deck1Note42Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 42);
	static final MidiStroke deck2Note42On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 42);
	static final MidiStroke deck1Note48Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 48);
	static final MidiStroke deck2Note48On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 48);
	static final MidiStroke deck1Note5Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 5);
	static final MidiStroke deck2Note5On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 5);
	static final MidiStroke deck1Note2Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 2);
	static final MidiStroke deck2Note2On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 2);
	static final MidiStroke deck1Note6Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 6);
	static final MidiStroke deck2Note6On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 6);
	
	static final MidiStroke deck2Note12Off =
		new MidiStroke(2, 0, MidiStrokeTypes.NOTE_ON, 12);
	static final MidiStroke deck2Note12On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 12);
	static final MidiStroke deck2Note49Off =
		new MidiStroke(2, 0, MidiStrokeTypes.NOTE_ON, 49);
	static final MidiStroke deck2Note49On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 49);
	static final MidiStroke deck2Note50Off =
		new MidiStroke(2, 0, MidiStrokeTypes.NOTE_ON, 50);
	static final MidiStroke deck2Note50On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 50);
	static final MidiStroke deck2Note51Off =
		new MidiStroke(2, 0, MidiStrokeTypes.NOTE_ON, 51);
	static final MidiStroke deck2Note51On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 51);
	static final MidiStroke deck1Note30Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 30);
	static final MidiStroke deck2Note30On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 30);
	static final MidiStroke deck1Note24Off =
		new MidiStroke(1, 0, MidiStrokeTypes.NOTE_ON, 24);
	static final MidiStroke deck2Note24On =
		new MidiStroke(2, 1, MidiStrokeTypes.NOTE_ON, 24);
	
	/*
	 * Pitch range lights (AudioPitchRangeListener): the four notes no button listener uses, deck 1
	 * on channel 0 and deck 2 on channel 1, taken in the order they are declared (12, 49, 50, 51)
	 * for the ranges 4, 8, 16 and 100.
	 */
	static final MidiStroke deck1PitchRange4 = deck2Note12Off;
	static final MidiStroke deck1PitchRange8 = deck2Note49Off;
	static final MidiStroke deck1PitchRange16 = deck2Note50Off;
	static final MidiStroke deck1PitchRange100 = deck2Note51Off;
	static final MidiStroke deck2PitchRange4 = deck2Note12On;
	static final MidiStroke deck2PitchRange8 = deck2Note49On;
	static final MidiStroke deck2PitchRange16 = deck2Note50On;
	static final MidiStroke deck2PitchRange100 = deck2Note51On;

	private static int stateOff = 0;
	private static int stateOn = 1;
	private static int stateAlt = 2;
	private static int jogOff = 0;
	private static int jogOn  = 1;
	private boolean pitchLocked;
	/**
	 * Shared device preferences. refreshFunctionKeys, toggleFunctionKeysMode and refreshJogMode
	 * read each deck's function-key and jog modes from here.
	 */
	protected MidiPreferences_AmericanAudio_Radius1000 midiPreferences;
	private boolean[] pendingFlags;
	private boolean[] cueStates;
	private boolean[] trackStates;
	private LoopBeatButton deck1LoopBeatButton;
	private LoopBeatButton deck2LoopBeatButton;
	private LoopOutButton deck1LoopOutButton;
	private LoopOutButton deck2LoopOutButton;
	private PitchSwitchButton deck1PitchSwitchButton;
	private PitchSwitchButton deck2PitchSwitchButton;
	/**
	 * Field initialisers run after super(midiReceiver) and before the constructor body. They cache
	 * each mixer section's selected effect and its control, and setJogState refreshes the cache.
	 * refreshEffectLeds reads only the two models.
	 */
	AbstractParameterSlider deck1Model = MixerPanel2.getInstance().getLeftSection().getSelectedEffect();
	AbstractParameterSlider deck2Model = MixerPanel2.getInstance().getRightSection().getSelectedEffect();
	ControlItemBase deck1View = MixerPanel2.getInstance().getLeftSection().getEffectControl();
	ControlItemBase deck2View = MixerPanel2.getInstance().getRightSection().getEffectControl();
    /**
     * Set by bindSingleTrack, which also puts the same handler into actionMap.
     */
    private MidiStrokeAction singleTrackAction;
	
	/**
	 * The order matters: bindButtonListeners assigns the button fields, and refreshButtonLights
	 * calls notifyObservableButtonListeners on each of them, so swapping the two calls would
	 * dereference null fields.
	 */
	public Radius1000Controller(Receiver midiReceiver, int mode) {
		super(midiReceiver);
		setTimersSuspended(true);
		setTempoFactor(1.0);
		midiCenterValue = 64;
		tempoBaseBpm = 1000.0;
		boolean[] _angles = new boolean[2];
		_angles[0] = false;
		_angles[1] = false;
		boolean[] _jogMode = new boolean[]{false, false};
		boolean[] _jogPlayState = new boolean[]{false, false};
		scratchMaxSteps = 5;
		scratchThreshold = 200;
		midiPreferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		// Registered before any light is sent, so a mode change made from here on reaches
		// ModeKeyListener.
		midiPreferences.addPreferencesChangeListener(
			new ModeKeyListener(this));
		bindButtonListeners();
		refreshButtonLights();
	}
	
	@Override
	protected final void bindActions() {
		super.bindActions();
		EffectsModeHandler effectsModeHandler = new EffectsModeHandler(this);
		bindAction(MidiAction2.ACTION_SWITCH_EFFECTS_MODE,
			effectsModeHandler);
		bindAction(MidiAction2.ACTION_SP_PITCH_RANGE,
			new PitchRangeHandler(this));
	}

	/**
	 * Writes actionMap directly instead of going through bindAction.
	 */
	protected void bindPitchBendAction() {
		PitchButtonModeHandler pitchButtonModeHandler = new PitchButtonModeHandler(this);
		actionMap.put(MidiAction2.ACTION_SWITCH_PITCHBEND_PITCHVALUE,
			pitchButtonModeHandler);
	}

	/**
	 * Lights (or darkens) the LED of a deck button: the button listeners (one per button and deck)
	 * pass the note of their LED (see sendButtonState).
	 */
	final void sendPitchRangeStroke(MidiStroke led, boolean on) {
		sendButtonState(led, on);
	}

	/**
	 * Sends a CONTROL_CHANGE on channel deckIndex − 1, using controller 74 when origin is true and
	 * 75 otherwise, with value 30. For example, deck 2 with false gives channel 1, controller 75,
	 * value 30.
	 */
	private void sendPitchRangeStroke(int deckIndex, boolean origin) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, (origin ? 74 : 75), 30);
		sendMidiStroke(stroke);
	}

	/**
	 * Same pattern as the private sendPitchRangeStroke, with value 2.
	 */
	private void sendPitchBendStroke(int deckIndex, boolean origin) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, origin ? 74 : 75, 2);
		sendMidiStroke(stroke);
	}

	@Override
	protected final void bindButtonListeners() {
		try {
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} catch (PrioException f) {
			logger.log(Level.WARNING, "", f);
		}
		SoundPlayerPanel leftDeck = getLeftDeck();
		SoundPlayerPanel rightDeck = getRightDeck();
		deck1PlayButton = leftDeck.getPlayButton();
		deck1PlayButton.addObservableButtonListener(new SyncStateListener(this));
		deck2PlayButton = rightDeck.getPlayButton();
		deck2PlayButton.addObservableButtonListener(new DeckStateListener(this));
		deck1CueButton = leftDeck.getCueButton();
		deck1CueButton.addObservableButtonListener(new DeckLoopStateListener(this));
		deck2CueButton = rightDeck.getCueButton();
		deck2CueButton.addObservableButtonListener(new Deck2Note48StateListener(this));
		deck1LoopBeatButton = leftDeck.getLoopBeatButton();
		deck1LoopBeatButton.addObservableButtonListener(new Deck1Note5StateListener(this));
		deck2LoopBeatButton = rightDeck.getLoopBeatButton();
		deck2LoopBeatButton.addObservableButtonListener(new ToggleListenerR(this));
		deck1LoopOutButton = leftDeck.getLoopOutButton();
		deck1LoopOutButton.addObservableButtonListener(new Deck1Note2StateListener(this));
		deck2LoopOutButton = rightDeck.getLoopOutButton();
		deck2LoopOutButton.addObservableButtonListener(new Deck2Note2StateListener(this));
		leftMixerSection = MixerPanel2.getInstance().getLeftSection();
		rightMixerSection = MixerPanel2.getInstance().getRightSection();
		deck1PitchSwitchButton = leftDeck.getPitchSwitchButton();
		deck1PitchSwitchButton.addObservableButtonListener(new ToggleListenerU(this));
		deck2PitchSwitchButton = rightDeck.getPitchSwitchButton();
		deck2PitchSwitchButton.addObservableButtonListener(new ToggleListenerV(this));
		SystemPreferences pref = SystemPreferences.getInstance();
		// One listener on the system preferences drives the pitch range lights of both decks.
		pref.addPreferencesChangeListener(new AudioPitchRangeListener(this));
		FadingPanel2.getMixerInstance().getAutomixToggle().addItemListener(new VinylModeItemListener(this));
	}
	
	@Override
	protected final void sendButtonState(MidiStroke stroke, boolean activate) {
		if (midiReceiver != null && !MidiManager.closed && stroke != null) {
			stroke.setData2(activate ? 0x7f : 0x00);
			try {
				midiReceiver.send(stroke.getShortMessage(), nextMessageTime());
			} catch (Exception f) {
				logger.log(Level.WARNING, "", f);
			}
		}
	}
	
	/**
	 * Function key n (1 to 5) maps to LED value 17 + 2·(n − 1): key 1 → 17, key 3 → 21, key 5 →
	 * 25. The message uses controller 74 when enabled and 75 otherwise, on channel playerNumber −
	 * 1.
	 */
	private void sendFunctionKeyStroke(int playerNumber, int keyNumber, boolean enabled, boolean showRecording) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(playerNumber - 1, MidiCommand.CONTROL_CHANGE.status, (enabled ? 74 : 75), 17 + (2 * (keyNumber - 1)));
		sendMidiStroke(stroke);
	}
	
	
	/**
	 * Same pattern as sendPitchRangeStroke, with value 8.
	 */
	private void sendBrowseStroke(int deckIndex, boolean origin) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, (origin ? 74 : 75), 8);
		sendMidiStroke(stroke);
	}


	/**
	 * Same pattern as sendPitchRangeStroke, with value 4.
	 */
	private void sendEffectStroke(int deckIndex, boolean origin) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, (origin ? 74 : 75), 4);
		sendMidiStroke(stroke);
	}
	
	@Override
	public final void refreshButtonLights() {
		clearAllNotes();
		MidiStroke stroke = new MidiStroke();
		// i is the MIDI channel: 0 for deck 1, 1 for deck 2.
		for (int i = 0; i <= 1; i++) {
			stroke.setMidiValues(i, MidiCommand.NOTE_ON.status, 25, 127);
			sendMidiStroke(stroke);
			stroke.setMidiValues(i, MidiCommand.NOTE_ON.status, 31, 127);
			sendMidiStroke(stroke);
			stroke.setMidiValues(i, MidiCommand.NOTE_ON.status, 1, 127);
			sendMidiStroke(stroke);
		}
		int[] decks = {1, 2};
		for (int deckIndex : decks) {
			// Writes each deck's current pitch range back unchanged. The stored value stays the
			// same, so this call matters only for the setter's side effects, such as notifying the
			// listeners registered in bindButtonListeners.
			SystemPreferences.getInstance().setPitchRange(deckIndex, SystemPreferences.getInstance().getPitchRange(deckIndex));
		}
		SystemPreferences.getInstance().setVinylMode(SystemPreferences.getInstance().isVinylMode());
		// Notifying a button makes its listener re-send that button's LED from the button's
		// present state, without waiting for a change.
		deck1LoopBeatButton.notifyObservableButtonListeners();
		deck2LoopBeatButton.notifyObservableButtonListeners();
		deck1LoopOutButton.notifyObservableButtonListeners();
		deck2LoopOutButton.notifyObservableButtonListeners();
		deck1PlayButton.notifyObservableButtonListeners();
		deck2PlayButton.notifyObservableButtonListeners();
		deck1CueButton.notifyObservableButtonListeners();
		deck2CueButton.notifyObservableButtonListeners();
		deck1PitchSwitchButton.notifyObservableButtonListeners();
		deck2PitchSwitchButton.notifyObservableButtonListeners();
		// A pitch-slider mode of 1 sends controller 77; any other value sends 78.
		sendPitchSliderStroke(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
		sendPitchSliderStroke(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
		refreshTracksMode(1);
		refreshTracksMode(2);
		refreshFunctionKeys(1);
		refreshFunctionKeys(2);
		refreshJogMode(1);
		refreshJogMode(2);
		// setJogState re-reads each mixer section's selected effect before it re-sends the effect
		// LEDs.
		setJogState(1);
		setJogState(2);
	}

	/**
	 * Mode 1 sends controller 74 to all five function keys. Mode 0 sends 75 to all five and then
	 * lets refreshDeckLeds mark only the keys that have recordings for the loaded track. Any other
	 * mode value sends nothing.
	 */
	final void refreshFunctionKeys(int playerNumber) {

		int mode;
		if ((mode = midiPreferences.getFunctionKeysMode(playerNumber)) == 1) {
			sendFunctionKeyStroke(playerNumber, 1, true, false);
			sendFunctionKeyStroke(playerNumber, 2, true, false);
			sendFunctionKeyStroke(playerNumber, 3, true, false);
			sendFunctionKeyStroke(playerNumber, 4, true, false);
			sendFunctionKeyStroke(playerNumber, 5, true, false);
		} else if (mode == 0) {
			sendFunctionKeyStroke(playerNumber, 1, false, false);
			sendFunctionKeyStroke(playerNumber, 2, false, false);
			sendFunctionKeyStroke(playerNumber, 3, false, false);
			sendFunctionKeyStroke(playerNumber, 4, false, false);
			sendFunctionKeyStroke(playerNumber, 5, false, false);
			refreshDeckLeds(playerNumber);
		}
	}

	/**
	 * Note 28 goes on channel 0 for deck 1 and on channel 1 for any other deck number. The
	 * velocity given to the constructor is replaced by sendButtonState with the same 127 or 0
	 * choice.
	 */
	private void sendCueSaveStroke(int deckIndex, boolean state) {
		sendButtonState(new MidiStroke(deckIndex, deckIndex == 1 ? 0 : 1, MidiStrokeTypes.NOTE_ON, 28, state ? 127 : 0), state);
	}
	@Override
	public final void playerStateChanged(PlayerEvent evt) {
		SoundPlayerPanel panel;
		if ((panel = evt.player) == null) {
			return;
		}
		int deckId = panel.getIndex();
		switch (evt.eventId) {
			case 0:
				if (MidiPreferences_AmericanAudio_Radius1000.getInstance().getFunctionKeysMode(deckId) == 0) {
					refreshDeckLeds(deckId);
					return;
				}
				break;
			case 1:
				return;
			case 2:
				return;
			case 3:
				return;
			case 11:
				if (MidiPreferences_AmericanAudio_Radius1000.getInstance().getFunctionKeysMode(deckId) == 0) {
					refreshDeckLeds(deckId);
				}
				break;
			case 14:
				refreshDeckLeds(deckId);
				return;
			default:
				break;
		}
	}

	/**
	 * With tracks mode on, the beat LED (value 4) gets controller 77 and the loop LED (value 5)
	 * gets 78. With it off the two swap, so they are always set opposite to each other.
	 */
	private void refreshTracksMode(int deck) {
		boolean trackMode = SystemPreferences.getInstance().sp_isTracksModeOn(deck);
		sendBeatStroke(deck, trackMode);
		sendLoopStroke(deck, !trackMode);
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
		String key = evt.getKey();
		super.preferenceChange(evt);
		if (key.equals("soundplayer.tracks_mode_on.1")) {
			refreshTracksMode(1);
		} else if (key.equals("soundplayer.tracks_mode_on.2")) {
			refreshTracksMode(2);
		} else if (key.equals("soundplayerpitchslider_mode.1")) {
			// One flag drives both the pitch-slider LED (controllers 77/78) and the browse LED
			// (controllers 74/75): mode 1 sets both true, any other value sets both false.
			boolean activate = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
			sendPitchSliderStroke(1, activate);
			sendBrowseStroke(1, activate);
		} else if (key.equals("soundplayerpitchslider_mode.2")) {
			boolean activate = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
			sendPitchSliderStroke(2, activate);
			sendBrowseStroke(2, activate);
		} else if (key.equals("soundplayerenable_cue_save_mode.1")) {
			sendCueSaveStroke(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
		} else if (key.equals("soundplayerenable_cue_save_mode.2")) {
			sendCueSaveStroke(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
		}
	}
	
	private void bindEffectsModeAction() {
		EffectsModeHandler effectsModeHandler = new EffectsModeHandler(this);
		bindAction(MidiAction2.ACTION_SWITCH_EFFECTS_MODE, effectsModeHandler);
	}
	private void bindSampleCueAction() {
		SampleCueModeToggleHandler sampleCueModeToggleHandler = new SampleCueModeToggleHandler(this);
		bindAction(MidiAction2.ACTION_SWITCH_SAMPLE_CUE_MODE, sampleCueModeToggleHandler);
	}
	private void bindBackToTopAction() {
		DeckZeroVolumeHandler deckZeroVolumeHandler = new DeckZeroVolumeHandler(this);
		bindAction(ActionIds.ACTION_SP_BACK_TO_TOP, deckZeroVolumeHandler);
	}
	
	@Override
	protected final void bindMixerActions() {
		PlaylistAction playlistAction = new PlaylistAction(this);
		bindAction(ActionIds.ACTION_MIXER_NEXT, playlistAction);
		PlaylistNextHandler playlistNextHandler = new PlaylistNextHandler(this);
		bindAction(ActionIds.ACTION_MIXER_AUTODJ, playlistNextHandler);
	}
	
	/**
	 * Maps the high, mid and low EQ-kill action ids to the play-toggle, cue-toggle and
	 * selection-toggle handlers, in that order.
	 */
	protected void bindEqKillActions() {
		DeckPlayToggleHandler deckPlayToggleHandler = new DeckPlayToggleHandler(this);
		bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, deckPlayToggleHandler);
		DeckCueToggleHandler deckCueToggleHandler = new DeckCueToggleHandler(this);
		bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, deckCueToggleHandler);
		ToggleSelectionHandler toggleSelectionHandler = new ToggleSelectionHandler(this);
		bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, toggleSelectionHandler);
	}
	private void bindMasterVolumeAction() {
		CueLevelHandler cueLevelHandler = new CueLevelHandler(this);
		actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, cueLevelHandler);
	}
	private static float square(float number) {
		return number * number;
	}
	private static float squareRoot(float square) {
		return (float) Math.sqrt(square);
	}
	private void bindFunctionKeysAction() {
		ThresholdTriggerHandler thresholdTriggerHandler = new ThresholdTriggerHandler(this);
		bindAction(MidiAction2.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE,
			thresholdTriggerHandler);
	}
	/**
	 * Switches the function-key mode between 0 and 1 for one deck. Any other stored value is left
	 * unchanged.
	 */
	void toggleFunctionKeysMode(int deckIndex) {
		switch (midiPreferences.getFunctionKeysMode(deckIndex)) {
			case 0:
				midiPreferences.setFunctionKeysMode(deckIndex, 1);
				return;
			case 1:
				midiPreferences.setFunctionKeysMode(deckIndex, 0);
		}
	}
	@Override
	protected final void bindSearchForwardAction() {
		ChannelPlayToggleHandler channelPlayToggleHandler = new ChannelPlayToggleHandler(this);
		actionMap.put(ActionIds.ACTION_SP_SEARCH_FORWARD, channelPlayToggleHandler);
	}
	@Override
	protected final void bindSearchBackwardAction() {
		ChannelPlayStartStopHandler channelPlayStartStopHandler = new ChannelPlayStartStopHandler(this);
		actionMap.put(ActionIds.ACTION_SP_SEARCH_BACKWARD, channelPlayStartStopHandler);
	}

	@Override
	protected final void bindPitchFader() {
        // bindPitchSlider binds the same ACTION_SP_PITCH_FADER id, to a DeckTempoHandler.
        bindAction(ActionIds.ACTION_SP_PITCH_FADER,
            new DeferredStrokeDispatcher(this));
    }
    @Override
	protected final void bindEffectsCutoff() {
        actionMap.put(
            ActionIds.ACTION_MIXER_EFFECTS_CUTOFF,
            new ChannelIfPresentHandlerB(this));
    }
    @Override
	protected final void bindEffectsFlanger() {
        ChannelIfPresentHandlerA channelGainStepHandler = new ChannelIfPresentHandlerA(this);
        actionMap.put(
            ActionIds.ACTION_MIXER_EFFECTS_FLANGER,
            channelGainStepHandler);
    }
    @Override
	protected final void bindEffectsResonance() {
        ChannelIfPresentHandlerC channelTrimStepHandler = new ChannelIfPresentHandlerC(this);
        actionMap.put(
            ActionIds.ACTION_MIXER_EFFECTS_RESONANCE,
            channelTrimStepHandler);
    }

	/**
	 * Sends no MIDI message; it only maps the playlist scroll action to a TrackBrowseHandler.
	 */
	private void sendIdentityRequest() {
		TrackBrowseHandler trackBrowseHandler = new TrackBrowseHandler(this);
		actionMap.put(
			ActionIds.ACTION_PL_SCROLL,
			trackBrowseHandler);
	}
	private void bindFileAreaScroll() {
		TreeModeLoadHandler treeModeLoadHandler = new TreeModeLoadHandler(this);
		actionMap.put(
			MidiAction2.ACTION_FA_SCROLL,
			treeModeLoadHandler);
	}
	/**
	 * Computes nothing; it only maps the load-selected-playlist-file action to a DeckLoadHandler.
	 */
	private void computeScratchSteps() {
		DeckLoadHandler deckLoadHandler = new DeckLoadHandler(this);
		actionMap.put(
			ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE,
			deckLoadHandler);
	}
	private void bindPlayer1Focus() {
		bindAction(
			ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1,
			new DeckSeekEndHandler(this));
	}
	private void bindPlayer2Focus() {
		bindAction(
			ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2,
			new DeckSeekEndHandlerB(this));
	}
	private void bindFlangerFocus() {
		DeckTrackHandler deckTrackHandler = new DeckTrackHandler(this);
		actionMap.put(
			ActionIds.ACTION_MIXER_SET_FOCUS_TO_FLANGER,
			deckTrackHandler);
	}
	/**
	 * Deck 1 reads the left mixer section and deck 2 the right one. For any other number the
	 * cached fields stay as they are, but the LEDs are still sent on channel deckNumber − 1.
	 */
	public final void setJogState(int deckNumber) {
		if (deckNumber == 1) {
			deck1Model = MixerPanel2.getInstance().getLeftSection().getSelectedEffect();
			deck1View = MixerPanel2.getInstance().getLeftSection().getEffectControl();
		} else if (deckNumber == 2) {
			deck2Model = MixerPanel2.getInstance().getRightSection().getSelectedEffect();
			deck2View = MixerPanel2.getInstance().getRightSection().getEffectControl();
		}
		refreshEffectLeds(deckNumber);
	}
	/**
	 * Sends controller 75 to LEDs 12, 14 and 16, then 74 to the one that matches the cached model:
	 * flanger 12, cutoff 14, resonance 16. If the model is of another type or null, all three stay
	 * at 75. For example, deck 2 with a CutoffKnob sends on channel 1: 75/12, 75/14, 75/16, then
	 * 74/14.
	 */
	public final void refreshEffectLeds(int deckNumber){
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 12);
		sendMidiStroke(stroke);
		(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 14);
		sendMidiStroke(stroke);
		(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 16);
		sendMidiStroke(stroke);
		// && binds tighter than ||, so each half of each test checks only one deck's model.
		if (deckNumber == 1 && deck1Model instanceof FlangerKnob || deckNumber == 2 && deck2Model instanceof FlangerKnob) {
			(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 74, 12);
			sendMidiStroke(stroke);
		} else if (deckNumber == 1 && deck1Model instanceof CutoffKnob || deckNumber == 2 && deck2Model instanceof CutoffKnob) {
			(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 74, 14);
			sendMidiStroke(stroke);
		} else if (deckNumber == 1 && deck1Model instanceof ResonanceKnob || deckNumber == 2 && deck2Model instanceof ResonanceKnob) {
			(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 74, 16);
			sendMidiStroke(stroke);
		}
	}
	private void bindCutoffFocus() {
		DeckSourceHandler deckSourceHandler = new DeckSourceHandler(this);
		actionMap.put(ActionIds.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, deckSourceHandler);
	}
	private void bindResonanceFocus() {
		DeckSourceAltHandler deckSourceAltHandler = new DeckSourceAltHandler(this);
		actionMap.put(ActionIds.ACTION_MIXER_SET_FOCUS_TO_RESONANCE,
			deckSourceAltHandler);
	}
	private void bindEffectsOnOff() {
		DeckCheckToggleHandler deckCheckToggleHandler = new DeckCheckToggleHandler(this);
		actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_ONOFF, deckCheckToggleHandler);
	}
	private void bindControlEffects() {
		DeckNudgeHandler deckNudgeHandler = new DeckNudgeHandler(this);
		actionMap.put(ActionIds.ACTION_MIXER_CONTROL_EFFECTS, deckNudgeHandler);
	}
	/**
	 * Preference 0 calls sendJogStroke with mode 2, preference 1 with mode 1, and preference 2
	 * with mode 0. Any other preference value sends nothing.
	 */
	public final void refreshJogMode(int deckNumber) {
		switch (midiPreferences.getJogMode(deckNumber)) {
			case 0:
				sendJogStroke(deckNumber, 2);
				return;
			case 1:
				sendJogStroke(deckNumber, 1);
				return;
			case 2:
				sendJogStroke(deckNumber, 0);
		}
    }
	/**
	 * Sets LEDs 5 and 6 on channel deckNumber − 1. Mode 0 sends 75 to both. Mode 1 sends 75 to 6
	 * and 74 to 5. Mode 2 sends 75 to 5 and 74 to 6. Any other mode sends nothing.
	 */
	private void sendJogStroke(int deckNumber, int mode) {
		MidiStroke stroke = new MidiStroke();
		switch (mode) {
			case 0:
				(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 5);
				sendMidiStroke(stroke);
				(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 6);
				sendMidiStroke(stroke);
				break;
			case 1:
				(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 6);
				sendMidiStroke(stroke);
				(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 74, 5);
				sendMidiStroke(stroke);
				return;
			case 2:
				(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 75, 5);
				sendMidiStroke(stroke);
				(stroke).setMidiValues(deckNumber - 1, MidiCommand.CONTROL_CHANGE.status, 74, 6);
				sendMidiStroke(stroke);
		}
    }

    private void bindSingleTrack() {
    	singleTrackAction = new DeckMuteHandler(this);
		actionMap.put(MidiAction2.ACTION_SP_SWITCH_SINGLE_TRACK,
			singleTrackAction);
	}
    @Override
	protected final void bindCuePoints() {
    	SampleCueHandler0 sampleCueHandler0 = new SampleCueHandler0(this);
		actionMap.put(MidiAction2.ACTION_SP_LOAD_CUEPOINT_1,
			sampleCueHandler0);
		SampleCueHandler1 sampleCueHandler1 = new SampleCueHandler1(this);
		actionMap.put(MidiAction2.ACTION_SP_LOAD_CUEPOINT_2,
			sampleCueHandler1);
		SampleCueHandler2 sampleCueHandler2 = new SampleCueHandler2(this);
		actionMap.put(MidiAction2.ACTION_SP_LOAD_CUEPOINT_3,
			sampleCueHandler2);
		SampleCueHandler3 sampleCueHandler3 = new SampleCueHandler3(this);
		actionMap.put(MidiAction2.ACTION_SP_LOAD_CUEPOINT_4,
			sampleCueHandler3);
		SampleCueHandler4 sampleCueHandler4 = new SampleCueHandler4(this);
		actionMap.put(MidiAction2.ACTION_SP_LOAD_CUEPOINT_5,
			sampleCueHandler4);
		SampleCueHandler5 sampleCueHandler5 = new SampleCueHandler5(this);
		actionMap.put(MidiAction2.ACTION_SP_LOAD_CUEPOINT_6,
			sampleCueHandler5);
	}
	
	/**
	 * With cue save mode enabled, the time labels are updated and cue save mode is switched off,
	 * so each enable covers one call. Otherwise the deck jumps to the slot's cue point.
	 */
	private static void applyCueAction(int playerNumber, int deckId) {
		// The panel is used without a null check, so playerNumber must name an existing player.
		SoundPlayerPanel soundPlayerPanel = DualSoundPlayer.getInstance().getPlayer(playerNumber);
		if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerNumber)) {
			soundPlayerPanel.updateTimeLabels(deckId);
			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerNumber, false);
			return;
		}
		soundPlayerPanel.loadCue(deckId);
	}

	/**
	 * A cue point key (cue 0 to 5): in cue save mode stores the deck's position in the slot, else
	 * jumps to the slot's cue point (see applyCueAction).
	 */
	final void triggerSampleCue(int deck, int cue) {
		// deck becomes the player number and cue becomes the slot id passed to updateTimeLabels or
		// loadCue.
		applyCueAction(deck, cue);
	}

	/** The open/close group key of the file tree: opens or closes the selected group. */
	final void refreshTree() {
		expandOrCollapseTree();
	}
	
	/**
	 * Clears all five function-key LEDs. Then, if the deck has a loaded track, it marks key index
	 * + 1 for every key in that track's recordings map: index 0 → key 1 (value 17), index 2 → key
	 * 3 (value 21). With no track, or a null map, all five stay cleared.
	 */
	private void refreshDeckLeds(int deckIndex) {
		sendFunctionKeyStroke(deckIndex, 1, false, false);
		sendFunctionKeyStroke(deckIndex, 2, false, false);
		sendFunctionKeyStroke(deckIndex, 3, false, false);
		sendFunctionKeyStroke(deckIndex, 4, false, false);
		sendFunctionKeyStroke(deckIndex, 5, false, false);
		SoundPlayerPanel soundPlayerPanel;
    	Track track;
    	if ((track = (soundPlayerPanel = getDeck(deckIndex)).getTrack()) == null) {
    		return;
    	}
    	HashMap recordings;
    	if ((recordings = FileArchive.getInstance().getTrackRecordings(track)) != null) {
    		// The raw map's key set is cast to Set<Integer>, so every key must be an Integer or
    		// the loop throws ClassCastException.
    		for (Integer index : (Set<Integer>) recordings.keySet()) {
	    		sendFunctionKeyStroke(deckIndex, (index.intValue() + 1), true, false);
    		}
    	}
    }
	
	private void bindCueSaveMode() {
		CueSaveModeHandler cueSaveModeHandler = new CueSaveModeHandler(this);
		bindAction(ActionIds.ACTION_SP_ENABLE_CUE_SAVE_MODE,
			cueSaveModeHandler);
	}
	
	@Override
	protected final void bindPitchSlider() {
		bindAction(ActionIds.ACTION_SP_PITCH_FADER,
			new DeckTempoHandler(this));
	}
	
	/**
	 * Same binding as the one made in bindActions.
	 */
	private void bindPitchRange() {
		bindAction(MidiAction2.ACTION_SP_PITCH_RANGE,
			new PitchRangeHandler(this));
	}
	private void bindTreeMode() {
		TreeModeOnHandler treeModeOnHandler = new TreeModeOnHandler(this);
		actionMap.put(MidiAction2.ACTION_FA_ENABLE_TREE_MODE,
			treeModeOnHandler);
	}
	private void bindTreeTableMode() {
		TreeModeToggleHandler treeModeToggleHandler = new TreeModeToggleHandler(this);
		actionMap.put(MidiAction2.ACTION_FA_SWITCH_TREE_TABLE_MODE,
			treeModeToggleHandler);
	}
	private void bindLoadSelectedPlaylist() {
		TrackLoadHandler trackLoadHandler = new TrackLoadHandler(this);
		actionMap.put(MidiAction2.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE,
			trackLoadHandler);
	}
	private void bindAddToPlaylist() {
		CueActionHandler cueActionHandler = new CueActionHandler(this);
		bindAction(ActionIds.ACTION_FA_ADD_TO_PLAYLIST,
			cueActionHandler);
	}
	private void bindOpenCloseGroup() {
		TreeRefreshHandler treeRefreshHandler = new TreeRefreshHandler(this);
		actionMap.put(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP,
			treeRefreshHandler);
	}

	/**
	 * Uses controller 77 when enabled and 78 otherwise, with value 4, on channel deckIndex − 1.
	 * sendPitchSliderStroke and sendLoopStroke differ only in their values, 20 and 5.
	 */
	private void sendBeatStroke(int deckIndex, boolean enabled) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, (enabled ? 77 : 78), 4);
		sendMidiStroke(stroke);
	}

	private void sendPitchSliderStroke(int deckIndex, boolean enabled) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, (enabled ? 77 : 78), 20);
		sendMidiStroke(stroke);
	}

	private void sendLoopStroke(int deckIndex, boolean enabled) {
		MidiStroke stroke;
		(stroke = new MidiStroke()).setMidiValues(deckIndex - 1, MidiCommand.CONTROL_CHANGE.status, (enabled ? 77 : 78), 5);
		sendMidiStroke(stroke);
	}

	/**
	 * Only clears the note lights. Nothing is re-sent, so they stay dark until refreshButtonLights
	 * or a listener sends them again.
	 */
	public final void readMidiMode() {
		clearAllNotes();
	}
	/**
	 * Sends NOTE_ON with velocity 0 for notes 1 to 65 on channels 0 and 1, 130 messages in all.
	 * Note 0 and notes above 65 are not touched. One stroke object is reused for every send.
	 */
	private void clearAllNotes() {
		MidiStroke stroke = new MidiStroke();
		for (int j = 0; j <= 1; j++) {
			for (int i = 1; i <= 65; i++) {
				stroke.setMidiValues(j, MidiCommand.NOTE_ON.status, i, 0);
				sendMidiStroke(stroke);
			}
		}
	}
	/**
	 * Does the first part of refreshButtonLights: clear, light notes 25, 31 and 1, and rewrite the
	 * pitch ranges and vinyl mode. It does not re-send the button, mode or effect lights.
	 */
	private void resetAll() {
		clearAllNotes();
		MidiStroke stroke = new MidiStroke();
		for (int i = 0; i <= 1; i++) {
			stroke.setMidiValues(i, MidiCommand.NOTE_ON.status, 25, 127);
			sendMidiStroke(stroke);
			stroke.setMidiValues(i, MidiCommand.NOTE_ON.status, 31, 127);
			sendMidiStroke(stroke);
			stroke.setMidiValues(i, MidiCommand.NOTE_ON.status, 1, 127);
			sendMidiStroke(stroke);
		}
		int[] decks = {1, 2};
		for (int deck : decks) {
			SystemPreferences.getInstance().setPitchRange(deck, SystemPreferences.getInstance().getPitchRange(deck));
		}
		SystemPreferences.getInstance().setVinylMode(SystemPreferences.getInstance().isVinylMode());
	}

	/** Deck 1's play button light (note 42) follows the button's state. */
	static final class SyncStateListener implements ObservableButtonListener {
		private final Radius1000Controller owner;

		SyncStateListener(Radius1000Controller owner) {
			this.owner = owner;
		}

		public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
			// Only STATE_ON lights note 42 on channel 0; every other state darkens it.
			owner.sendButtonState(Radius1000Controller.deck1Note42Off, state.equals(ObservableButtonState.STATE_ON));
		}
	}

	/** The master volume control: its raw value (0..127) sets the master volume. */
	static final class CueLevelHandler extends MidiStrokeAction {
		/**
		 * The owner is not kept; this handler only uses the master volume slider.
		 */
		CueLevelHandler(Radius1000Controller owner) {
		}

		@Override
		public final void perform(MidiStroke stroke, int deck) {
			MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider().setVolume(stroke.getData2());
		}
	}

	/**
	 * The search buttons: each press (a value above 64) moves the deck's position by
	 * FastRepeatTimerListener.SEARCH_STEP milliseconds, forward (this class) or backward
	 * (ChannelPlayStartStopHandler).
	 */
	static class ChannelPlayToggleHandler extends MidiStrokeAction {
		private final Radius1000Controller owner;
		/**
		 * True for search forward and false for backward; it sets the sign of the step.
		 */
		private final boolean forward;

		ChannelPlayToggleHandler(Radius1000Controller owner) {
			this(owner, true);
		}

		ChannelPlayToggleHandler(Radius1000Controller owner, boolean forward) {
			this.owner = owner;
			this.forward = forward;
		}

		@Override
		public final void perform(MidiStroke stroke, int deckNr) {
			// A release, or any value up to 64, returns here before the deck is looked up.
			if (stroke.getData2() <= 64) {
				return;
			}
			SoundPlayerPanel deck = owner.getDeck(deckNr);
			// With no deck for deckNr, or no loaded track, there is nothing to seek.
			if (deck == null || deck.getTrack() == null) {
				return;
			}
			long step = forward ? FastRepeatTimerListener.SEARCH_STEP : -FastRepeatTimerListener.SEARCH_STEP;
			// Backward steps stop at 0, so a position smaller than SEARCH_STEP seeks to 0. Forward
			// steps have no upper bound here.
			deck.getPlayer().seek(Math.max(0L, deck.getPlayer().getPosition() + step));
		}
	}

	/** The search backward button (see ChannelPlayToggleHandler). */
	static final class ChannelPlayStartStopHandler extends ChannelPlayToggleHandler {
		ChannelPlayStartStopHandler(Radius1000Controller owner) {
			super(owner, false);
		}
	}
}
