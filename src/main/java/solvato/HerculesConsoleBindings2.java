/*
 * Connects a Hercules console to the decks and mixer in both directions. bindButtonListeners
 * assigns the note-on strokes the lights are sent on, and the bind methods register one handler
 * object per ActionIds entry. Callbacks push state back out as lights: preference changes re-send
 * the vinyl and EQ lights, and player events 0, 11 and 14 redraw cue lights through
 * updateChannelLeds and sendLed. The cue handlers reach back into clearCuepoint and
 * toggleCuepoint. The static jogMode decides how JogwheelAction turns jog movement into scratch,
 * seek, pitch bend or a mode handler, and midiCenterValue, set to 64 here, is the threshold
 * handlers compare data2 against.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;
/**
 * MIDI bindings for the Hercules Console.
 */
public final class HerculesConsoleBindings2 extends SecondDeckMapping implements PreferenceChangeListener, PlayerStateListener {
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> deckTouched = deckFlags;

	/** The jog mode the jog handler routes by: 0 scratch, seek or bend, 1 pitch, 2 seek. */
	static int jogMode = 0;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    static MidiStroke pitchCenterLed1;
    static MidiStroke pitchCenterLed2;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke leftDeckStateStroke;
   MidiStroke rightDeckStateStroke;
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke autoDjStroke;
	MidiStroke focusGainedStroke;
	MidiStroke focusLostStroke;
	MidiStroke jogTouchReleaseStroke;
	MidiStroke jogTouchStroke;
	MidiStroke leftBrowseStroke;
	MidiStroke leftCueStroke;
	MidiStroke leftEqHighStroke;
	MidiStroke leftEqLowStroke;
	MidiStroke leftEqMidStroke;
	MidiStroke leftFaderStroke;
	MidiStroke leftFxStroke;
	MidiStroke leftGainStroke;
	MidiStroke leftKeyStroke;
	MidiStroke leftLoadStroke;
	MidiStroke leftPitchBendStroke;
	MidiStroke leftPitchUpStroke;
	MidiStroke leftPlayStroke;
	MidiStroke leftSyncStroke;
	MidiStroke leftVinylStroke;
	MidiStroke leftVolumeStroke;
	MidiStroke masterStartStopStroke;
	MidiStroke mixerLevelStroke;
	MidiStroke mixerStroke;
	MidiStroke rightBrowseStroke;
	MidiStroke rightCueStroke;
	MidiStroke rightEqHighStroke;
	MidiStroke rightEqLowStroke;
	MidiStroke rightEqMidStroke;
	MidiStroke rightFaderStroke;
	MidiStroke rightFxStroke;
	MidiStroke rightGainStroke;
	MidiStroke rightKeyStroke;
	MidiStroke rightLoadStroke;
	MidiStroke rightPitchBendStroke;
	MidiStroke rightPitchUpStroke;
	MidiStroke rightPlayStroke;
	MidiStroke rightSyncStroke;
	MidiStroke rightVinylStroke;
	MidiStroke rightVolumeStroke;
	MidiStroke samplePlayerVolumeStroke;
	MidiStroke sampleSlot10Stroke;
	MidiStroke sampleSlot11Stroke;
	MidiStroke sampleSlot12Stroke;
	MidiStroke sampleSlot1Stroke;
	MidiStroke sampleSlot2Stroke;
	MidiStroke sampleSlot3Stroke;
	MidiStroke sampleSlot4Stroke;
	MidiStroke sampleSlot5Stroke;
	MidiStroke sampleSlot6Stroke;
	MidiStroke sampleSlot7Stroke;
	MidiStroke sampleSlot8Stroke;
	MidiStroke sampleSlot9Stroke;
	MidiStroke spareLeftStroke;
	MidiStroke spareRightStroke;
	MidiStroke syncStroke;
	MidiStroke talkoverStroke;



	/**
	 * Both shift keys are note-on messages on channel 0. The right one is 32 above the left (53
	 * against 21), the same offset sendLed adds for deck 2.
	 */
	public final static MidiStroke SHIFT_LEFT_STROKE = new MidiStroke(0, MidiKeymap.STATUS_NOTE_ON, 21);
	public final static MidiStroke SHIFT_RIGHT_STROKE = new MidiStroke(0, MidiKeymap.STATUS_NOTE_ON, 53);
	
	/**
	 * JogwheelAction reads these flags. When both are true, the next jog event clears
	 * focusLeftEnabled and is routed with player id -1. With the starting values, left true and
	 * right false, that happens only after something sets focusRightEnabled.
	 */
	boolean focusLeftEnabled = true;
	boolean focusRightEnabled = false;
	
	
	/**
	 * Create a new Hercules Console bindings instance.
	 * @param receiver The MIDI output for sending LED states.
	 * @param mode Not used.
	 */
	public HerculesConsoleBindings2(Receiver receiver, int mode) {
		super(receiver);
		
		// Registering here means preferenceChange below runs whenever a console preference
		// changes.
		MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);

		tempoBaseBpm = 256.0;
		setTimersSuspended(true);
		setTempoFactor(1.0);
		useSmoothedScratch = true;
		// Handlers treat data2 above this value, or at or above it, as a press. NudgeHandler and
		// JogScrollHandler2 subtract the same 64 to get a signed step.
		midiCenterValue = 64;
		jogDirectionScale = -1;
		jogOffset = 0.0;

		// This must run before the sendButtonState calls below, because leftDeckStateStroke and
		// the other strokes are only assigned inside the bind methods.
		bindButtonListeners();

		// The deck lights start out matching each deck's cue start button.
		sendButtonState(leftDeckStateStroke, getLeftDeck().getCueStartButton().isSelected());
		sendButtonState(rightDeckStateStroke, getRightDeck().getCueStartButton().isSelected());
		
		refreshVinylState();
	}
	
	/**
	 * Refresh the deck state LEDs and the vinyl state.
	 */
	private void refreshLeds() {
		// Does what syncLeds does and also refreshes the vinyl state.
		sendButtonState(leftDeckStateStroke, getLeftDeck().getCueStartButton().isSelected());
		sendButtonState(rightDeckStateStroke, getRightDeck().getCueStartButton().isSelected());
		refreshVinylState();
	}
	
	/**
	 * Synchronize LEDs to current button state.
	 */
	void syncLeds() {
		// Re-sends only the two deck state lights from the cue start buttons, and leaves vinyl and
		// EQ lights as they are.
		sendButtonState(leftDeckStateStroke, getLeftDeck().getCueStartButton().isSelected());
		sendButtonState(rightDeckStateStroke, getRightDeck().getCueStartButton().isSelected());
	}

	// --------------------------------------------------------------------------------------------
	// A. Overrides
	// --------------------------------------------------------------------------------------------
	
	
	
	@Override
	protected final void   bindButtonListeners() {

		// Note-on strokes (status 0x90) of the console's buttons and LEDs
		leftPlayStroke	 			= new MidiStroke(0, 0x90, 0xE);
		rightPlayStroke	 			= new MidiStroke(0, 0x90, 0x2E);

		leftCueStroke     			= new MidiStroke(0, 0x90, 0x0D);
		rightCueStroke     			= new MidiStroke(0, 0x90, 0x2D);

		// Strokes set to null here have no console control in this mapping.
		leftSyncStroke	 			= null;		
		rightSyncStroke	 			= null;		

		jogTouchStroke 				= null;
		jogTouchReleaseStroke 		= null;
	
		leftPitchBendStroke 		= new MidiStroke(0, 0x90, 0x1E);
		leftPitchUpStroke 			= new MidiStroke(0, 0x90, 0x44);
		rightPitchBendStroke 		= new MidiStroke(0, 0x90, 0x1D);
		rightPitchUpStroke 			= new MidiStroke(0, 0x90, 0x43);

		leftLoadStroke              = null;
		rightLoadStroke             = null;

		leftFaderStroke             = null;
		rightFaderStroke            = null;
		leftGainStroke              = null;
		leftBrowseStroke            = null;
		rightGainStroke             = null;
		rightBrowseStroke           = null;

		spareLeftStroke             = null;
		spareRightStroke            = null;

		leftFxStroke			    = new MidiStroke(0, 0x90, 0x11);
		rightFxStroke			    = new MidiStroke(0, 0x90, 0x31);

		leftKeyStroke               = null;
		rightKeyStroke              = null;
		
		leftVolumeStroke			= new MidiStroke(0, 0x90, 0xF);
		rightVolumeStroke			= new MidiStroke(0, 0x90, 0x2F);

		leftVinylStroke             = new MidiStroke(0, 0x90, 0x3D);
		rightVinylStroke            = null;

		autoDjStroke                = new MidiStroke(0, 0x90, 0x3C);
		syncStroke                  = new MidiStroke(0, 0x90, 0x2D);
		mixerStroke                 = null;

		sampleSlot1Stroke			= new MidiStroke(0, 0x90, 0x1);
		sampleSlot2Stroke			= new MidiStroke(0, 0x90, 0x2);
		sampleSlot3Stroke			= new MidiStroke(0, 0x90, 0x3);
		sampleSlot4Stroke			= new MidiStroke(0, 0x90, 0x4);
		sampleSlot5Stroke			= new MidiStroke(0, 0x90, 0x5);
		sampleSlot6Stroke			= new MidiStroke(0, 0x90, 0x6);
		sampleSlot7Stroke			= new MidiStroke(0, 0x90, 0x21);
		sampleSlot8Stroke			= new MidiStroke(0, 0x90, 0x22);
		sampleSlot9Stroke			= new MidiStroke(0, 0x90, 0x23);
		sampleSlot10Stroke			= new MidiStroke(0, 0x90, 0x24);
		sampleSlot11Stroke			= new MidiStroke(0, 0x90, 0x25);
		sampleSlot12Stroke			= new MidiStroke(0, 0x90, 0x26);
		
		samplePlayerVolumeStroke	= null;

		masterStartStopStroke       = null;

		talkoverStroke              = null;

		mixerLevelStroke            = null;

		leftEqHighStroke = new MidiStroke(0, 0x90, 0x17);
		rightEqHighStroke = new MidiStroke(0, 0x90, 0x37);
		leftEqMidStroke = new MidiStroke(0, 0x90, 0x18);
		rightEqMidStroke = new MidiStroke(0, 0x90, 0x38);
		leftEqLowStroke = new MidiStroke(0, 0x90, 0x19);
		rightEqLowStroke = new MidiStroke(0, 0x90, 0x39);

		// Gain, fader and browse strokes were set to null above. These later assignments are the
		// values that remain once the method returns.
		leftGainStroke             = new MidiStroke(0, 0x90, 0x7);
		rightGainStroke             = new MidiStroke(0, 0x90, 0x8);
		leftFaderStroke             = new MidiStroke(0, 0x90, 0x9);
		leftBrowseStroke			= new MidiStroke(0, 0x90, 0x27);
		rightBrowseStroke			= new MidiStroke(0, 0x90, 0x28);
		rightFaderStroke             = new MidiStroke(0, 0x90, 0x29);

		// These two notes are the lights HerculesFocusListener switches as the archive panel gains
		// or loses focus.
		focusGainedStroke = new MidiStroke(0, 0x90, 0x3F);
		focusLostStroke = new MidiStroke(0, 0x90, 0x3E);
		
		// The listener reads focusGainedStroke and focusLostStroke from this object when each
		// focus event arrives.
		FileArchivePanel.getInstance().getCenterPanel().addFocusListener(new HerculesFocusListener(this));
		// The superclass binding runs last, after every stroke field holds its final value.
		super.bindButtonListeners();
	}
	
	// --------------------------------------------------------------------------------------------
	// B. Focus Tree
	// --------------------------------------------------------------------------------------------

	@Override
	protected final void bindFocusTree() {
		// The focus-tree action id is served by a SecondDeckJogHandler bound to this object.
		bindAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE, new SecondDeckJogHandler(this));
	}

	@Override
	protected final void bindFocusTable() {
		bindAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE, new ConsoleMidiModePrimaryAction(this));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void bindJogWheel() {
		bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogwheelAction(this));
	}

	@Override
	public final void bindJogTouchOn() {
		bindAction(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON, new ScrollListAction(this));
	}

	@Override
	public final void bindJogTouchOff() {
		bindAction(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF, new MixerControlAction(this));
	}
	
	@Override
	protected final synchronized void bindJogPitchBend() {
		bindAction(ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND, new MixerLevelAction2(this));
	}
	
	@Override
	protected final void bindEqKills() {
		// The three kill handlers go straight into actionMap instead of through bindAction. High
		// kill goes to DeckToggleAction, mid kill to DeckSecondToggleAction, and low kill to
		// EqKillHandler.
		DeckToggleAction toggleLow =  new DeckToggleAction(this);
		actionMap.put(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, toggleLow);
		DeckSecondToggleAction toggleMid = new DeckSecondToggleAction(this);
		actionMap.put(ActionIds.ACTION_MIXER_EQ_MID_KILL, toggleMid);
		EqKillHandler toggleHigh = new EqKillHandler(this);
		actionMap.put(ActionIds.ACTION_MIXER_EQ_LOW_KILL, toggleHigh);
	}
	
	@Override
	protected final void bindChangeFocus() {
		bindAction(ActionIds.ACTION_CHANGE_FOCUS, new FocusTransferHandler(this));
	}

	@Override
	protected final void bindActions() {
		// The superclass bindings come first, so these five console bindings are added after them.
		super.bindActions();
		bindSamplePlayerSlots();
		bindMasterVolume();
		bindPitchFader();
		bindMasterStartStop();
		bindTalkover();
	}

	/**
	 * @param evt The incoming event.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {

		final String key = evt.getKey();

		// The superclass handles the event before the console-specific lights are refreshed.
		super.preferenceChange(evt);

		// Refresh vinyl state
		if (key.equals("sp.change_vinyl_mode")) {
			// Both vinyl lights mirror the single system-wide vinyl flag.
			sendButtonState(leftVinylStroke, SystemPreferences.getInstance().isVinylMode());
			sendButtonState(rightVinylStroke, SystemPreferences.getInstance().isVinylMode());
		}
		if (key.equals("change_eq_fx_mode")) {
			// Both branches send the current selected state of all six EQ buttons, left and right,
			// high, mid and low, to their lights.
			if(MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
				sendButtonState(leftEqHighStroke, (MixerPanel2.getInstance().getLeftSection().getEqHighButton().isSelected()));
				sendButtonState(leftEqMidStroke, (MixerPanel2.getInstance().getLeftSection().getEqMidButton().isSelected()));
				sendButtonState(leftEqLowStroke, (MixerPanel2.getInstance().getLeftSection().getEqLowButton().isSelected()));
				sendButtonState(rightEqHighStroke, (MixerPanel2.getInstance().getRightSection().getEqHighButton().isSelected()));
				sendButtonState(rightEqMidStroke, (MixerPanel2.getInstance().getRightSection().getEqMidButton().isSelected()));
				sendButtonState(rightEqLowStroke, (MixerPanel2.getInstance().getRightSection().getEqLowButton().isSelected()));
			} else {

				sendButtonState(leftEqHighStroke, (MixerPanel2.getInstance().getLeftSection().getEqHighButton().isSelected()));
				sendButtonState(leftEqMidStroke, (MixerPanel2.getInstance().getLeftSection().getEqMidButton().isSelected()));
				sendButtonState(leftEqLowStroke, (MixerPanel2.getInstance().getLeftSection().getEqLowButton().isSelected()));
				sendButtonState(rightEqHighStroke, (MixerPanel2.getInstance().getRightSection().getEqHighButton().isSelected()));
				sendButtonState(rightEqMidStroke, (MixerPanel2.getInstance().getRightSection().getEqMidButton().isSelected()));
				sendButtonState(rightEqLowStroke, (MixerPanel2.getInstance().getRightSection().getEqLowButton().isSelected()));
			}
			
		}

		
	}

	// --------------------------------------------------------------------------------------------
	// E. PlayerStateListener implementation
	// --------------------------------------------------------------------------------------------

	/**
	 * Refresh player state as LEDs.
	 */
	@Override
	public final void playerStateChanged(PlayerEvent evt) {
		// No player instance?
		final SoundPlayerPanel player = evt.player;
		// Events without a player panel carry no deck to update, so they are dropped.
		if (player == null) {
			return;
		}
		
		final int deck = player.getIndex();
		
		// Ids 0 and 14 only redraw the cue lights. Ids 1, 2 and 3 return without sending anything.
		// Id 11, which clearCuepoint broadcasts, also sets the jog touch light. Any other id falls
		// through to default and does nothing.
		switch (evt.eventId) {
		
		case 0:
			updateChannelLeds(deck);
			return;
		
		case 1:
			return;
		
		case 2:
			return;

		case 3:
			return;

		case 11:
			// Jog touch LEDs show whether a start position is set
			if (player.getPlayer().getStartPosition() > 0) {
				// A start position above 0 turns the light on, and 0 or below, including the -1
				// clearCuepoint writes, turns it off. Index 1 uses jogTouchStroke and any other
				// index uses jogTouchReleaseStroke.
				if (player.getIndex() == 1) {
					sendButtonState(jogTouchStroke, true);
				} else {
					sendButtonState(jogTouchReleaseStroke, true);
				}
			} else {
				if (player.getIndex() == 1) {
					sendButtonState(jogTouchStroke, false);
				} else {
					sendButtonState(jogTouchReleaseStroke, false);
				}	
			}
			updateChannelLeds(deck);
			break;

		case 14:
			updateChannelLeds(deck);
			return;
			
		default:
			break; 
		}
	}

	/**
	 * Cue light ids 1 to 3 are switched off first, so a cue removed since the last redraw goes
	 * dark. Afterwards, only cues with a positive stored count are lit again.
	 */
	private void updateChannelLeds(int deck) {

		// Reset the cuepoint LEDs
		sendLed(deck, 1, false);
		sendLed(deck, 2, false);
		sendLed(deck, 3, false);
		
		// Get the current player
		final SoundPlayerPanel player  = getDeck(deck);

		// No track loaded?
		Track track = player.getTrack();
		// With no track, or no cue counts in the archive, all three lights stay off.
		if (track == null) {
			return;
		}

		// Read cue counts from archive
		final HashMap<Integer, Long> cueCounts = FileArchive.getInstance().getCueCounts(track);
		if (cueCounts == null) {
			return;
		}
		
		// Cue index i lights id i + 1. If a track has counts {0: 2, 1: 0}, only id 1 is lit, which
		// is note 10 on deck 1.
		for (Integer index : cueCounts.keySet()) {
			if (cueCounts.get(index) > 0) {
				sendLed(deck, index + 1, true);
			}
		}
	}

	// Send LED value to controller
	final void sendLed(int deck, int id, boolean data) {
		
		// The value named status is passed as the note number, and the status byte is NOTE_ON. For
		// example, deck 1 with id 1 gives note 10, and deck 2 with id 3 gives 3 + 9 + 32 = 44.
		MidiStroke stroke = new MidiStroke();
		int status = id + 9;
		// Only deck 2 is shifted. Every other deck number uses the unshifted notes.
		if(deck == 2) {
			status += 32;
		}
		
		// The light is fully on at 127 and off at 0.
		int value = 0;
		if(data) {
			value = 127;
		}
		stroke.setMidiValues(0, MidiMessageType.NOTE_ON.status, status, value);
		sendMidiStroke(stroke);
		
	}

	// --------------------------------------------------------------------------------------------
	// F. Cuepoint Bindings
	// --------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 * <p/>
	 * A short press jumps to or sets the cuepoint, a press longer than 0.5s clears it.
	 */
	@Override
	protected final void bindCuepoints() {
		// Cue 1 and cue 2 use the timed handlers: a press records lastCuepointPressTime, a release
		// after more than 500 ms clears the cue, and an earlier release calls toggleCuepoint. Cue
		// 3 is handled by a TapHoldHandler.
		actionMap.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_1, new LoadCuepoint1Handler(this));
		actionMap.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_2, new LoadCuepoint2Handler(this));
		actionMap.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_3, new TapHoldHandler(this));
	}

	// Clear cuepoint
	void clearCuepoint(int deck, int index) {

		// Get the current player
		final SoundPlayerPanel player = getDeck(deck);

		// No track loaded?
		Track track = player.getTrack();
		// Without a track, nothing changes. Otherwise the player's start position and the stored
		// cue value are both set to -1. Event 11 is broadcast only if the archive update returns
		// true, and that is the case playerStateChanged uses to redraw the jog and cue lights.
		if (track == null) {
			return;
		}

		// Reset the start position
		player.getPlayer().setStartPosition(-1L);

		// Remove the cuepoint 
		if (FileArchive.getInstance().updateCueValue(track, index, -1L)) {

			// Notify broadcaster
			PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(player, 11, track));
		}
	}

	/**
	 * An index with a positive stored count jumps to that cue. A missing or zero count sets a new
	 * marker at that index instead.
	 */
	void toggleCuepoint(int deck, int index) {

		// Get the current player
		final SoundPlayerPanel player = getDeck(deck);

		// No track loaded?
		final Track track = player.getTrack();
		if (track == null) {
			return;
		}

		// Read cue counts from archive
		final HashMap<Integer, Long> cueCounts = FileArchive.getInstance().getCueCounts(track);
		// If the archive has no cue counts for the track, nothing is jumped to, set or lit.
		if (cueCounts == null) {
			return;
		}

		// Is a cuepoint already stored?
		if (cueCounts.get(index) != null && cueCounts.get(index) > 0) {
			player.jumpToCue(index);
		}
		else {
			getDeck(deck).setCueMarker(index);
		}
		
		// Either way, the light for index + 1 is turned on. A jump or a new marker both leave the
		// cue lit.
		sendLed(deck, index + 1, true);
	}

	// --------------------------------------------------------------------------------------------
	// H. Sample Player Slots
	// --------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void bindSamplePlayerSlots() {

		// Bind sample player slot 1
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON, new Slot1OnHandler(this));
		// Each of the twelve slots binds an ON and an OFF action id, each to its own handler
		// object, and the sample player volume is bound last.
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF, new Slot1OffHandler(this));

		// Bind sample player slot 2
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON, new Slot2OnHandler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF, new Slot2OffHandler(this));

		// Bind sample player slot 3
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON, new Slot3OnHandler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF, new Slot3OffHandler(this));
		
		// Bind sample player slot 4
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON, new Slot4OnHandler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF, new Slot4OffHandler(this));
		
		// Bind sample player slot 5
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON, new Slot5OnHandler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SamplePlayerSlot5OffPrimaryAction(this));
		
		// Bind sample player slot 6
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplePlayerSlot6OnPrimaryAction(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SamplePlayerSlot6OffPrimaryAction(this));
		
		// Bind sample player slot 7
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplePlayerSlot7OnPrimaryAction(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SamplePlayerSlot7OffPrimaryAction(this));
		
		// Bind sample player slot 8
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplePlayerSlot8OnPrimaryAction(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SamplePlayerSlot8OffPrimaryAction(this));
		
		// Bind sample player slot 9
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplePlayerSlot9OnPrimaryAction(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SamplePlayerSlot9OffPrimaryAction(this));
		
		// Bind sample player slot 10
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON, new SamplePlayerSlot10OnPrimaryAction(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SamplePlayerSlot10OffPrimaryAction(this));
		
		// Bind sample player slot 11
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplePlayerSlot11OnPrimaryAction(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplePlayerSlot11OffAction2(this));
		
		// Bind sample player slot 12
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplePlayerSlot12OnAction2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplePlayerSlot12OffAction2(this));

		// Bind sample player volume
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_VOLUME, new MasterVolumeAction3(this));
	}
	
	private void bindMasterVolume() {
		// The master volume id is served by a MixerLevelAction.
		bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MixerLevelAction(this));
	}

	@Override
	protected final void bindPitchFader() {
		// The pitch fader id is served by a JogwheelTouchAction.
		JogwheelTouchAction pitchFader = new JogwheelTouchAction(this);
		bindAction(ActionIds.ACTION_SP_PITCH_FADER, pitchFader);
	}
	
	private void bindMasterStartStop() {
		// The id comes from ShortcutAction, not ActionIds, and is served by a ButtonPressAction.
		bindAction(ShortcutAction.ACTION_MASTER_START_STOP_RECORDING, new ButtonPressAction(this));
	}
	
	private void bindTalkover() {
		ToggleCheckBoxAction talkoverMode = new ToggleCheckBoxAction(this);
		// Like the EQ kills, talkover goes straight into actionMap instead of through bindAction.
		actionMap.put(ActionIds.ACTION_MIXER_TALKOVER_MANUAL, talkoverMode);
	}

/**
 * Routes each jog movement by the static jogMode. Mode 0 scratches, pitch-bends or seeks depending
 * on vinyl mode, touch and play state. Modes 1 and 2 hand the movement to handleJogMode1 or
 * handleJogMode2 while the deck timers are briefly resumed.
 */
final class JogwheelAction
    extends MidiStrokeAction
{

    private HerculesConsoleBindings2 receiver;

    JogwheelAction(HerculesConsoleBindings2 bindings)
    {
        super();
        this.receiver = bindings;
    }

    @Override
    public final void perform(MidiStroke stroke, int playerId)
    {
        // The jog value is read as a signed step through signedData2 instead of the raw 0 to 127
        // byte.
        int data2 = this.receiver.signedData2(stroke);

        // The switch happens once. After focusLeftEnabled is cleared, later events keep their own
        // player id until both flags are set again.
        if (this.receiver.focusRightEnabled && this.receiver.focusLeftEnabled)
        {
            this.receiver.focusLeftEnabled = false;
            playerId = -1;
        }
        if (HerculesConsoleBindings2.jogMode == 0)
        {
            Deck deck = this.receiver.getDeck(playerId);
            PlayButton playButton = null;
            if (deck != null)
            {
                playButton = deck.getPlayButton();
            }
            // In vinyl mode, the outcome is always scratch or pitch bend and never seek.
            if (SystemPreferences.getInstance().isVinylMode())
            {
                // Touch decides only while timers are suspended and the jogwheel preference says
                // it is touchable. Otherwise every movement scratches.
                if (AbstractDeckController.isTimersSuspended() && MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel())
                {
                    // An untouched wheel pitch-bends when the play button state is neither 0 nor
                    // 2. A touched wheel, a missing deck, or play states 0 and 2 scratch instead.
                    if (!this.receiver.deckTouched.get(
                            playerId) && playButton != null && playButton.getState() != 2 && playButton.getState() != 0)
                    {
                        this.receiver.pitchBend(playerId, data2);
                    }
                    else
                    {
                        this.receiver.scratch(playerId, data2);
                    }
                }
                else
                {
                    this.receiver.scratch(playerId, data2);
                }
            }

            else if (deck != null && (!deck.isPlaying() || deck.getPlayer().isPaused()))
            {
                // Outside vinyl mode, a stopped or paused deck seeks through the track.
                this.receiver.seek(playerId, data2);
            }
            else
            {
                // A playing deck, or a player id with no deck, gets a pitch bend.
                this.receiver.pitchBend(playerId, data2);
            }
        }

        else if (HerculesConsoleBindings2.jogMode == 1)
        {
            // Timers run only for the duration of the mode handler and are suspended again
            // afterwards, which matches the suspended state the constructor sets.
            AbstractDeckController.setTimersSuspended(false);
            this.receiver.handleJogMode1(playerId, data2);
            AbstractDeckController.setTimersSuspended(true);
        }

        else if (HerculesConsoleBindings2.jogMode == 2)
        {
            AbstractDeckController.setTimersSuspended(false);
            this.receiver.handleJogMode2(playerId, data2);
            AbstractDeckController.setTimersSuspended(true);
        }

        // The static jogDirection is copied after routing, so the next event can compare against
        // this one's direction.
        this.receiver.lastJogDirection = HerculesConsoleBindings2.jogDirection;
    }

}
}
