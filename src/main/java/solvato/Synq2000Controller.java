/*
 * Couples a two-deck MIDI DJ console to the application's players and mixer. Console strokes reach
 * handler objects that the bind methods register under action ids. The controller mirrors
 * application state back to the console by sending note messages with status 144 that switch its
 * LEDs. Decks are numbered 1 and 2, and per-deck state lives in maps keyed by that number, which
 * the handlers read and write. The constructor clears the console, seeds the press maps, attaches
 * listeners to both decks' loop beat buttons, the preferences and the crossfader toggle, then
 * calls bindButtonListeners before the LED refresh methods that send its strokes. Cue slot LEDs
 * follow player events: deleting a cue broadcasts event 11, and playerStateChanged relights that
 * deck's slots from its track.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * Every LED stroke pairs a deck's channel with the same deck's device. Deck 1 and deck 2 use the
 * same note numbers and differ only in channel and device, and the master stroke uses the master
 * pair.
 */
public final class Synq2000Controller extends AbstractDeckController {
	/** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
	final java.util.HashMap<Integer, Boolean> jogTouched = deckFlags;

	// State the handlers use (declared from its use).
	/** The crossfader toggle of the mixer's sound effect panel, mirrored to the console. */
	javax.swing.AbstractButton crossfaderToggle;
	/** Per deck: the player's start time when its jog scratch began. */
	java.util.HashMap<Integer, Long> startTimeByDeck = new java.util.HashMap<Integer, Long>();
	/** Per deck: whether its jog wheel is touched. */
	java.util.HashMap<Integer, Boolean> touchedByDeck = new java.util.HashMap<Integer, Boolean>();
	{
		// The instance initializer runs before the constructor body, so each deck starts with a
		// zero start time and an untouched jog before any listener or handler can read these maps.
		// Deck numbers 1 and 2 are the only keys.
		for (int deck = 1; deck <= 2; deck++) {
			startTimeByDeck.put(deck, 0L);
			touchedByDeck.put(deck, false);
		}
	}


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    javax.swing.AbstractButton pflButton;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke leftFxLed;
    MidiStroke pflStroke;
    MidiStroke rightFxLed;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke deck1ButtonLed;
   MidiStroke deck2ButtonLed;
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke deck1Note15;
	/**
	 * Each deckNNoteXX and masterNote44 stroke is created in bindButtonListeners as a note message
	 * with status 144, and its note number is the name's suffix. Until that first call they are
	 * null.
	 */
	MidiStroke deck1Note16;
	MidiStroke deck1Note18;
	MidiStroke deck1Note2;
	MidiStroke deck1Note29;
	MidiStroke deck1Note3;
	MidiStroke deck1Note31;
	MidiStroke deck1Note32;
	MidiStroke deck1Note34;
	MidiStroke deck1Note35;
	MidiStroke deck1Note36;
	MidiStroke deck1Note37;
	MidiStroke deck1Note38;
	MidiStroke deck1Note4;
	MidiStroke deck2Note15;
	MidiStroke deck2Note16;
	MidiStroke deck2Note18;
	MidiStroke deck2Note2;
	MidiStroke deck2Note29;
	MidiStroke deck2Note3;
	MidiStroke deck2Note31;
	MidiStroke deck2Note32;
	MidiStroke deck2Note34;
	MidiStroke deck2Note35;
	MidiStroke deck2Note36;
	MidiStroke deck2Note37;
	MidiStroke deck2Note38;
	MidiStroke deck2Note4;
	MidiStroke masterNote44;


	/**
	 * Per deck, whether the cue button is held. The constructor seeds it false for decks 1 and 2,
	 * and setJogState and handleCuePad read it with an unboxing cast, so both keys must stay
	 * present.
	 */
	HashMap cuePressed = new HashMap(2);

	/**
	 * Per deck, whether the loop button is held. It is seeded like cuePressed and mirrored to the
	 * loop LED by updateLoopLed.
	 */
	HashMap loopPressed = new HashMap(2);

	/**
	 * Per-deck hold counts for cue, loop and scratch, which beginVinylJog checks before it enters
	 * jog mode. They are not seeded, and a missing key counts as not held. Values must be Long,
	 * because the check casts them to long.
	 */
	HashMap cueHeldCount = new HashMap(2);

	HashMap loopHeldCount = new HashMap(2);

	HashMap scratchHeldCount = new HashMap(2);

	private HashMap cueLatched = new HashMap(2);

	HashMap scratchLatched = new HashMap(2);

	/**
	 * Cue slot LEDs use notes 8 to 11 on each deck, and setCueSlotLed maps cue index 0 to 3 onto
	 * slot 1 to 4.
	 */
	private MidiStroke deck1CueSlot1Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 8);

	private MidiStroke deck1CueSlot2Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 9);

	private MidiStroke deck1CueSlot3Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 10);

	private MidiStroke deck1CueSlot4Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 11);

	private MidiStroke deck2CueSlot1Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 8);

	private MidiStroke deck2CueSlot2Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 9);

	private MidiStroke deck2CueSlot3Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 10);

	private MidiStroke deck2CueSlot4Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 11);

	/**
	 * Loop range LEDs for ranges 1, 2, 4 and 8 use notes 5, 6, 21 and 22. showLoopRange lights one
	 * of them, and clearDeckLeds turns all of them off.
	 */
	MidiStroke deck1Loop1Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 5);

	MidiStroke deck1Loop2Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 6);

	MidiStroke deck1Loop4Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 21);

	MidiStroke deck1Loop8Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 22);

	private MidiStroke deck2Loop1Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 5);

	private MidiStroke deck2Loop2Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 6);

	private MidiStroke deck2Loop4Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 21);

	private MidiStroke deck2Loop8Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 22);

	/**
	 * Mode LEDs: cue scratch on note 24, vinyl on 25 and CD on 26. updateModeLeds lights exactly
	 * one of the three, on both decks at once.
	 */
	private MidiStroke deck1CueScratchLed = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 24);

	private MidiStroke deck2CueScratchLed = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 24);

	private MidiStroke deck1VinylLed = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 25);

	private MidiStroke deck2VinylLed = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 25);

	private MidiStroke deck1CdLed = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 26);

	private MidiStroke deck2CdLed = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 26);

	/**
	 * Lit while the preference to show master levels is on; see updateMasterLevelsLed.
	 */
	private MidiStroke masterShowLevelsLed = new MidiStroke(MIDI_CHANNEL_MASTER,
			MIDI_DEVICE_MASTER, 144, 45);

	/**
	 * The cue button LED, on note 7, mirrors cuePressed through setJogState.
	 */
	private MidiStroke deck1CueLed = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 7);

	private MidiStroke deck2CueLed = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 7);

	/**
	 * The loop button LED, on note 12, mirrors loopPressed through updateLoopLed.
	 */
	private MidiStroke deck1LoopLed = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 12);

	private MidiStroke deck2LoopLed = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 12);

	/**
	 * Pitch range LEDs for ranges 6, 10 and 16 use notes 34, 30 and 28. updatePitchLeds sets them
	 * from the deck's pitch range preference.
	 */
	private MidiStroke deck1Pitch6Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 34);

	private MidiStroke deck1Pitch10Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 30);

	private MidiStroke deck1Pitch16Led = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 28);

	private MidiStroke deck2Pitch6Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 34);

	private MidiStroke deck2Pitch10Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 30);

	private MidiStroke deck2Pitch16Led = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 28);

	MidiStroke deck1SyncLed = new MidiStroke(MIDI_CHANNEL_DECK1,
			MIDI_DEVICE_DECK1, 144, 19);

	MidiStroke deck2SyncLed = new MidiStroke(MIDI_CHANNEL_DECK2,
			MIDI_DEVICE_DECK2, 144, 19);

	/** The jog mode of a plain jog turn (lastJogMode): 1, the vinyl (scratch) mode, as the decks number it. */
	static final int SCRATCH_MODE = 1;

	/**
	 * Channel and device numbers are the first two MidiStroke constructor arguments. Deck 1 uses
	 * channel 1 with device 0, deck 2 uses channel 2 with device 2, and the master stroke uses
	 * channel -1 with device 1.
	 */
	private static final int MIDI_CHANNEL_MASTER = -1;

	private static final int MIDI_CHANNEL_DECK1 = 1;

	private static final int MIDI_CHANNEL_DECK2 = 2;

	private static final int MIDI_DEVICE_MASTER = 1;

	private static final int MIDI_DEVICE_DECK1 = 0;

	private static final int MIDI_DEVICE_DECK2 = 2;

	/**
	 * Created on the first bindButtonListeners call and reused afterwards. It runs
	 * MeterLevelUpdater2 every velocitySamplingTimeMs milliseconds.
	 */
	private Timer blinkTimer;

	private static final int velocitySamplingTimeMs = 100;

	/**
	 * Percent applied in applyMasterVolume; the left and right channel volumes it sets always add
	 * up to this value.
	 */
	int masterLevelScale = 100;

	/**
	 * The master knob value, which applyMasterVolume scales by 100/127. It starts at the inherited
	 * midiCenterValue.
	 */
	int masterVolumeMidi = midiCenterValue;

	public Synq2000Controller(Receiver receiver, int fadeKnobCcNumber) {
		super(receiver);

		// This runs before bindButtonListeners, so on this first call the deckNNoteXX strokes are
		// still null. Only strokes initialized in their field declarations hold values here.
		sendAllNotesOff();

		setTimersSuspended(true);

		// Define the base tempo when using this controller
		tempoBaseBpm = 150.0;

		// Seeding decks 1 and 2 before any listener is attached keeps the unboxing casts in
		// setJogState, updateLoopLed and handleCuePad from meeting a null value.
		cuePressed.put(1, false); // deck A
		cuePressed.put(2, false); // deck B

		loopPressed.put(1, false); // deck A
		loopPressed.put(2, false); // deck B

		scratchLatched.put(1, false); // deck A
		scratchLatched.put(2, false); // deck B

		// Get handles to the components
		//
		LoopBeatButton cueHolder1 = getDeck(1).getLoopBeatButton();

		// Deck 1's three loop beat buttons get ItemSelectionListener, DeckOneActionListener and
		// FirstChannelButtonListener. Deck 2's same buttons get ModeSelectListener,
		// SyncActionListener and ResyncActionListener below. Each listener receives this
		// controller.
		cueHolder1.addItemListener(new ItemSelectionListener(this));

		// Define the action to respond to button pressed events
		//
		LoopBeatLeftButton nudger1 = getDeck(1).getLoopBeatLeftButton();

		nudger1.addActionListener(new DeckOneActionListener(this));

		LoopBeatRightButton loopHolder1 = getDeck(1).getLoopBeatRightButton();

		loopHolder1.addActionListener(new FirstChannelButtonListener(this));

		LoopBeatButton cueHolder2 = getDeck(2).getLoopBeatButton();

		cueHolder2.addItemListener(new ModeSelectListener(this));

		// The local variables are reused here, so from this line on nudger1 and loopHolder1 hold
		// deck 2's buttons despite their names.
		nudger1 = getDeck(2).getLoopBeatLeftButton();

		nudger1.addActionListener(new SyncActionListener(this));

		loopHolder1 = getDeck(2).getLoopBeatRightButton();

		loopHolder1.addActionListener(new ResyncActionListener(this));

		// React to preferences changes
		SystemPreferences.getInstance().addPreferencesChangeListener(
				new PitchRangeListener(this));

		// Listen to the crossfader toggle button of the mixer
		CrossfaderPanel soundEffects = MixerPanel2.getInstance()
				.getCrossfaderSection();

		// Kept in crossfaderToggle and, a few lines below, also in pflButton, so both fields name
		// the same button.
		crossfaderToggle = soundEffects.getFadeToggleButton();

		crossfaderToggle.addItemListener(new ToggleItemListener(this));
		// ToggleItemListener lights the PFL key from this toggle.
		pflButton = crossfaderToggle;

		// This must run before the updateTransportLeds calls below, because those send
		// deckNNote15, 16 and 18, which this call creates.
		bindButtonListeners();

		// Initial console state: the mode, master levels, pitch range and transport LEDs are set
		// from the current preferences and mixer buttons.
		updateModeLeds();

		updateMasterLevelsLed();

		updatePitchLeds(1); // Deck A

		updatePitchLeds(2); // Deck B

		updateTransportLeds(1); // Deck A

		updateTransportLeds(2); // Deck B

	}

	@Override
	protected final void bindActions() {
		// The base class bindings go first, and the controller's own bindings are added after
		// them.
		super.bindActions();

		bindTransportActions();

		bindShiftAction();

		bindMixerActions();

		bindMasterVolumeAction();

		bindCuePointActions();

		bindSaveCuePointAction();

		bindDeleteCuePointAction();

		bindCueScratchAction();

		bindVinylAction();

		bindCdAction();

		bindSwitchSingleTracksAction();

		bindMasterLevelsAction();

		bindBrakeAction();

		bindAction(SoundPlayerShortcutAction.ACTION_MIDI_FA_TREE,
				new BrowserFocusHandler(this));

		bindAction(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP,
				new TreeToggleHandler(this));

		bindChangeRowAction();

		bindAction(
				SoundPlayerShortcutAction.ACTION_CROSSFADER_END_POSITION,
				new FaderStartTriggerHandler(this));

		bindAction(SoundPlayerShortcutAction.ACTION_FADERSTART_ON,
				new FaderStartEnableHandler(this));

		bindAction(SoundPlayerShortcutAction.ACTION_FADERSTART_OFF,
				new FaderStartDisableHandler(this));

		bindAction(SoundPlayerShortcutAction.ACTION_MIXER_KFADE,
				new ButtonGClickHandler(this));

		bindAction(SoundPlayerShortcutAction.ACTION_MIXER_XFADE,
				new ButtonEClickHandler(this));

		bindAction(SoundPlayerShortcutAction.ACTION_MIXER_TFADE,
				new ButtonFClickHandler(this));

		bindMonitorAction();
	}

	@Override
	protected final void bindButtonListeners() {
		// Each call creates new stroke objects for the same notes, replacing any from an earlier
		// call.
		deck1Note32 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 32);
		deck2Note32 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 32);
		deck1Note31 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 31);
		deck2Note31 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 31);
		deck1Note29 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 29);
		deck2Note29 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 29);
		deck1Note4 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 4);
		deck2Note4 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 4);

		deck1Note2 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 2);
		deck1Note3 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 3);
		deck2Note2 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 2);
		deck2Note3 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 3);

		deck1Note36 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 36);
		deck2Note36 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 36);

		deck1Note37 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 37);
		deck2Note37 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 37);

		deck1Note38 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 38);
		deck2Note38 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 38);

		deck1Note35 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 35);
		deck2Note35 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 35);

		deck1Note34 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 34);
		deck2Note34 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 34);

		deck1Note16 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 16);
		deck2Note16 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 16);
		deck1Note18 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 18);
		deck2Note18 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 18);
		deck1Note15 = new MidiStroke(MIDI_CHANNEL_DECK1, MIDI_DEVICE_DECK1,
				144, 15);
		deck2Note15 = new MidiStroke(MIDI_CHANNEL_DECK2, MIDI_DEVICE_DECK2,
				144, 15);

		masterNote44 = new MidiStroke(MIDI_CHANNEL_MASTER, MIDI_DEVICE_MASTER,
				144, 44);

		// Both players are fetched on every call, but only the first call's pair reaches the
		// timer. Later calls restart the existing timer without passing the players they fetched.
		AbstractPlayer player1 = DualSoundPlayer.getInstance().getPlayer1()
				.getPlayer();

		AbstractPlayer player2 = DualSoundPlayer.getInstance().getPlayer2()
				.getPlayer();

		// The timer is created only once and restarted on later calls
		if (blinkTimer == null) {
			blinkTimer = new Timer(velocitySamplingTimeMs,
					new MeterLevelUpdater2(this, player1, player2));
		}
		blinkTimer.start();

		// Called last, once every stroke above exists.
		super.bindButtonListeners();
	}

	/** Same as updateLed (the FX LEDs, which FxSelectionSync sets from the brake toggles). */
	final void setLedState(MidiStroke led, boolean on) {
		updateLed(led, on);
	}

	final void updateModeLeds() {

		// Cue scratch mode takes precedence; otherwise the vinyl preference picks between vinyl
		// and CD. For example, cue scratch off and vinyl on lights only the two vinyl LEDs.
		boolean cuemodeledon = MidiPreferences_Synq_DMC2000.getInstance()
				.isCueScratchMode();
		boolean vinylmodeledon = !MidiPreferences_Synq_DMC2000.getInstance()
				.isCueScratchMode()
				& SystemPreferences.getInstance().isVinylMode();
		boolean cdmodeledon = !MidiPreferences_Synq_DMC2000.getInstance()
				.isCueScratchMode()
				& !SystemPreferences.getInstance().isVinylMode();

		sendButtonState(deck1CueScratchLed, cuemodeledon);
		sendButtonState(deck2CueScratchLed, cuemodeledon);
		sendButtonState(deck1VinylLed, vinylmodeledon);
		sendButtonState(deck2VinylLed, vinylmodeledon);
		sendButtonState(deck1CdLed, cdmodeledon);
		sendButtonState(deck2CdLed, cdmodeledon);
	}

	final void updateMasterLevelsLed() {
		if (masterShowLevelsLed != null) {
			sendButtonState(masterShowLevelsLed, MidiPreferences_Synq_DMC2000
					.getInstance().isShowMasterLevels());
		}
	}

	final void setJogState(int deckIndex) {
		// deckIndex must be 1 or 2. Any other key returns null, and the cast to boolean then
		// throws NullPointerException.
		boolean cuepressed = (boolean) cuePressed.get(deckIndex);
		if (deckIndex == 1) {
			sendButtonState(deck1CueLed, cuepressed);
		} else if (deckIndex == 2) {
			sendButtonState(deck2CueLed, cuepressed);
		}
	}

	final void updateLoopLed(int deckIndex) {
		// Same precondition as setJogState: only keys 1 and 2 are seeded.
		boolean looppressed = (boolean) loopPressed.get(deckIndex);
		if (deckIndex == 1) {
			sendButtonState(deck1LoopLed, looppressed);
		} else if (deckIndex == 2) {
			sendButtonState(deck2LoopLed, looppressed);
		}
	}

	private void setCueSlotLeds(int deckIndex, Track3 track) {

		// With no track loaded the LEDs stay as they are, so callers that want them dark clear
		// them first, as refreshDeck does.
		if (track == null) {
			return;
		}

		// A slot LED is lit when its cue point is set
		for (int index = 0; index < 4; index++) {
			// Only a position above 0 lights a slot, so both 0 and the -1 that deleteCuePoint
			// stores leave it dark. For example, cue points 1200, 0, -1 and 800 light slots 1 and
			// 4.
			boolean state = track.getCuePoint(index) > 0L;
			setCueSlotLed(index, deckIndex, state);
		}
	}

	private void refreshDeck(int deckIndex) {
		// Clearing first also turns off any loop range LEDs that showLoopRange lit, and leaves
		// every slot dark when no track is loaded.
		clearDeckLeds(deckIndex);

		// Display the current cue points if available
		DualSoundPlayer dualSp = DualSoundPlayer.getInstance();

		SoundPlayerPanel sp = dualSp.getPlayer(deckIndex);

		Track3 track = sp.getTrack();

		setCueSlotLeds(deckIndex, track);
	}

	private void setCueSlotLed(int padIndex, int deckIndex, boolean state) {
		// Pad index 0 to 3 maps to slot LED 1 to 4. Other pad indexes, and deck indexes other than
		// 1 and 2, send nothing.
		switch (padIndex) {
		case 0:
			if (deckIndex == 1) {
				sendButtonState(deck1CueSlot1Led, state);
			} else if (deckIndex == 2) {
				sendButtonState(deck2CueSlot1Led, state);
			}
			break;
		case 1:
			if (deckIndex == 1) {
				sendButtonState(deck1CueSlot2Led, state);
			} else if (deckIndex == 2) {
				sendButtonState(deck2CueSlot2Led, state);
			}
			break;
		case 2:
			if (deckIndex == 1) {
				sendButtonState(deck1CueSlot3Led, state);
			} else if (deckIndex == 2) {
				sendButtonState(deck2CueSlot3Led, state);
			}
			break;
		case 3:
			if (deckIndex == 1) {
				sendButtonState(deck1CueSlot4Led, state);
			} else if (deckIndex == 2) {
				sendButtonState(deck2CueSlot4Led, state);
			}
			break;
		default:
			// Ignore other cue point slots
		}
	}

	/**
	 * Clears the slot LEDs of the given deck and lights the LED of the loop
	 * range shown by the deck's cue holder.
	 * 
	 * @param deckIndex
	 */
	private void showLoopRange(int deckIndex) {

		// First clear the slots
		clearDeckLeds(deckIndex);

		LoopBeatButton cueHolder = getDeck(deckIndex).getLoopBeatButton();

		LoopRange showRange = cueHolder.getCurrentRange();

		// Only ranges 1, 2, 4 and 8 have an LED; any other range leaves every loop LED dark after
		// the clear above.
		if (showRange == LoopRange.LOOP_RANGE_1) {
			sendButtonState(deck1Loop1Led, true);
		} else if (showRange == LoopRange.LOOP_RANGE_2) {
			sendButtonState(deck1Loop2Led, true);
		} else if (showRange == LoopRange.LOOP_RANGE_4) {
			sendButtonState(deck1Loop4Led, true);
		} else if (showRange == LoopRange.LOOP_RANGE_8) {
			sendButtonState(deck1Loop8Led, true);
		}
	}

	/**
	 * Turns off both the cue slot and the loop range LEDs, so switching between the cue view and
	 * the loop view starts from dark. Other deck indexes do nothing.
	 */
	final void clearDeckLeds(int deckIndex) {
		if (deckIndex == 1) {
			sendButtonState(deck1CueSlot1Led, false);
			sendButtonState(deck1CueSlot2Led, false);
			sendButtonState(deck1CueSlot3Led, false);
			sendButtonState(deck1CueSlot4Led, false);

			sendButtonState(deck1Loop1Led, false);
			sendButtonState(deck1Loop2Led, false);
			sendButtonState(deck1Loop4Led, false);
			sendButtonState(deck1Loop8Led, false);

		} else if (deckIndex == 2) {
			sendButtonState(deck2CueSlot1Led, false);
			sendButtonState(deck2CueSlot2Led, false);
			sendButtonState(deck2CueSlot3Led, false);
			sendButtonState(deck2CueSlot4Led, false);

			sendButtonState(deck2Loop1Led, false);
			sendButtonState(deck2Loop2Led, false);
			sendButtonState(deck2Loop4Led, false);
			sendButtonState(deck2Loop8Led, false);

		}
	}

	final void updatePitchLeds(int deckIndex) {
		// A range of 100 lights all three LEDs, and any value other than 6, 10, 16 or 100 lights
		// none. For example, range 10 lights only the pitch 10 LED.
		int range = SystemPreferences.getInstance().getPitchRange(deckIndex);

		if (deckIndex == 1) {
			sendButtonState(deck1Pitch6Led, range == 6 || range == 100);
			sendButtonState(deck1Pitch10Led, range == 10 || range == 100);
			sendButtonState(deck1Pitch16Led, range == 16 || range == 100);

		} else if (deckIndex == 2) {
			sendButtonState(deck2Pitch6Led, range == 6 || range == 100);
			sendButtonState(deck2Pitch10Led, range == 10 || range == 100);
			sendButtonState(deck2Pitch16Led, range == 16 || range == 100);

		}
	}

	private void updateTransportLeds(int deckIndex) {

		// Mirrors the mixer section's resonance, flanger and cutoff buttons onto notes 18, 16 and
		// 15. Deck 1 reads the left section and deck 2 the right.
		if (deckIndex == 1) {
			ControlItemBase syncButton = MixerPanel2.getInstance()
					.getLeftSection().getResonanceButton();

			boolean isSyncOn = syncButton.isSelected();

			sendButtonState(deck1Note18, isSyncOn);

			ControlItemBase queueButton = MixerPanel2.getInstance()
					.getLeftSection().getFlangerToggle();

			boolean isQueueOn = queueButton.isSelected();

			sendButtonState(deck1Note16, isQueueOn);

			ControlItemBase playButton = MixerPanel2.getInstance()
					.getLeftSection().getCutoffButton();

			boolean isLoopOn = playButton.isSelected();

			sendButtonState(deck1Note15, isLoopOn);

		} else if (deckIndex == 2) {
			ControlItemBase syncButton = MixerPanel2.getInstance()
					.getRightSection().getResonanceButton();

			boolean isSyncOn = syncButton.isSelected();

			sendButtonState(deck2Note18, isSyncOn);

			ControlItemBase queueButton = MixerPanel2.getInstance()
					.getRightSection().getFlangerToggle();

			boolean isQueueOn = queueButton.isSelected();

			sendButtonState(deck2Note16, isQueueOn);

			ControlItemBase playButton = MixerPanel2.getInstance()
					.getRightSection().getCutoffButton();

			boolean isLoopOn = playButton.isSelected();

			sendButtonState(deck2Note15, isLoopOn);

		}

	}

	@Override
	protected final void bindMonitorAction() {
		bindAction(ActionIds.ACTION_MIXER_MONITOR,
				new PitchFaderHandler4(this));
	}

	final void sendControlChange(int channelIndex, int midiValue) {
		MidiStroke stroke = new MidiStroke();

		// Status 176 is a MIDI control change, here on controller 1, with value 11 * midiValue +
		// 11. midiValue 0 sends 11, 5 sends 66, and 10 sends 121, the largest value that fits a
		// 7-bit MIDI data byte.
		stroke.setMidiValues(channelIndex, 176, 1, 11 * midiValue + 11);

		sendMidiStroke(stroke);

	}

	void applyMasterVolume() {
		// Uses integer arithmetic throughout. Traced with masterLevelScale 100: knob 64 gives 6400
		// / 127 = 50, so left is 50 and right is 100 - 50 = 50. Knob 127 gives 100, so left is 100
		// and right is 0.
		int masterLevelMidi = masterVolumeMidi * 100 / 127;

		int leftLevel;

		int rightLevel;

		leftLevel = masterLevelMidi * masterLevelScale / 100;

		// The right channel takes what remains of the scale instead of computing its own product,
		// so the two values always add up to masterLevelScale.
		rightLevel = masterLevelScale - leftLevel;

		VolumeFader leftChannelSlider = MixerPanel2.getInstance()
				.getLeftSection().getVolumeSlider();

		VolumeFader rightChannelSlider = MixerPanel2.getInstance()
				.getRightSection().getVolumeSlider();

		leftChannelSlider.setValue(leftLevel);

		rightChannelSlider.setValue(rightLevel);
	}

	@Override
	protected final void bindPflAction() {
		bindAction(ActionIds.ACTION_MIXER_PFL_MIX,
				new TempoSliderHandler(this));

	}

	/** The crossfader's fading mode buttons and the fader start bindings. */
	private void bindTransportActions() {
		bindXfadeAction();
		bindKfadeAction();
		bindTfadeAction();
		bindCrossfaderEndAction();
		bindFaderStartOnAction();
		bindFaderStartOffAction();
	}

	private void bindXfadeAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_MIXER_XFADE,
				new ButtonEClickHandler(this));
	}

	private void bindKfadeAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_MIXER_KFADE,
				new ButtonGClickHandler(this));
	}

	private void bindTfadeAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_MIXER_TFADE,
				new ButtonFClickHandler(this));
	}

	@Override
	protected final void bindCrossfaderAction() {
		bindAction(ActionIds.ACTION_MIXER_CROSSFADER,
				new FaderStartCueHandler(this));
	}

	private void bindCrossfaderEndAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_CROSSFADER_END_POSITION,
				new FaderStartTriggerHandler(this));

	}

	private void bindFaderStartOnAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_FADERSTART_ON,
				new FaderStartEnableHandler(this));
	}

	private void bindFaderStartOffAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_FADERSTART_OFF,
				new FaderStartDisableHandler(this));
	}

	private void bindFaOpenAction() {
		bindAction(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP,
				new TreeToggleHandler(this));
	}

	@Override
	protected final void bindChangeRowAction() {
		bindAction(ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT,
				new BrowserNavigationHandler(this));
	}

	private void bindMidiFaTreeAction() {
		bindAction(SoundPlayerShortcutAction.ACTION_MIDI_FA_TREE,
				new BrowserFocusHandler(this));
	}

	@Override
	protected final void bindFocusNextAction() {
		bindAction(ActionIds.ACTION_FOCUS_NEXT,
				new FocusChangeRelay(this));
	}

	@Override
	protected final void bindChangeFocusAction() {
		bindAction(ActionIds.ACTION_CHANGE_FOCUS,
				new FocusTransfer(this));
	}

	@Override
	public final void bindTogglePitchRangeAction() {
		bindAction(ActionIds.ACTION_SP_TOGGLE_PITCHRANGE,
				new PitchRangeSetter(this));
	}

	@Override
	protected final void bindFlangerAction() {
		bindAction(ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF,
				new CueTapHoldToggle(this));
	}

	@Override
	protected final void bindResonanceAction() {
		bindAction(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF,
				new ScratchTapHoldToggle(this));
	}

	@Override
	protected final void bindCutoffAction() {
		bindAction(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF,
				new LoopTapHoldToggle(this));
	}

	static void nudgeSlider(AbstractParameterSlider slider, int direction) {
		// A null slider is left alone.
		if (slider == null) {
			return;
		}
		
		int newValue = 0;
		
		// Moves one step in the sign of direction, clamped between 0 and the slider's maximum;
		// direction 0 writes the current value back. With maximum 100, value 99 and +1 gives 100,
		// and value 1 and -1 gives 0.
		int max = slider.getMaximum();

		newValue = slider.getValue();

		if (direction > 0) {
			if (slider.getValue() >= max - 1) {
				newValue = max;
			} else {
				newValue = slider.getValue() + 1;
			}
		} else if (direction < 0) {
			if (slider.getValue() <= 1) {
				newValue = 0;
			} else {
				newValue = slider.getValue() - 1;
			}
		}

		slider.setValue(newValue);

	}

	private void bindBrakeAction() {
		bindAction(ActionIds.ACTION_MIXER_EFFECTS_BRAKE_ONOFF,
				new FxSelectionSync(this));
	}

	protected void bindShiftAction() {

		StrokeRouter actionListener = new StrokeRouter(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SHIFT, actionListener);
	}

	private void bindSwitchSingleTracksAction() {

		ButtonClickRelay actionListener = new ButtonClickRelay(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_SWITCH_SINGLE_TRACKS,
				actionListener);
	}

	private void bindCueScratchAction() {

		VinylModeEnabler actionListener = new VinylModeEnabler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_CUE_SCRATCH_MODE,
				actionListener);
	}

	private void bindVinylAction() {

		CueScratchEnabler actionListener = new CueScratchEnabler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_VINYL_MODE,
				actionListener);
	}

	private void bindCdAction() {

		VinylModeDisabler actionListener = new VinylModeDisabler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_CD_MODE,
				actionListener);
	}

	/**
	 * Returns the signed offset of the stroke's second data byte from the
	 * center value 64.
	 * 
	 * @param stroke
	 * @return the signed jog delta
	 */
	static int decodeJogDelta(MidiStroke stroke) {

		// Values above 64 give positive deltas and values below give negative ones: 65 gives +1,
		// 63 gives -1, 127 gives +63 and 0 gives -64.
		int deltaMs = stroke.getData2() == 64 ? 0 : stroke.getData2() - 64;

		return deltaMs;
	}

	@Override
	protected final void bindJogwheelAction() {
		bindAction(ActionIds.ACTION_SP_JOGWHEEL,
				new JogWheelHandler3(this));
	}

	/**
	 * vinylModeActive and jogAccumulators are inherited per-deck maps. This method sets both for
	 * the touched deck.
	 */
	@Override
	public final void beginVinylJog(int deckIndex) {
		// Setup runs only while the deck's vinylModeActive entry is false. Later touches only set
		// touchedByDeck below.
		if (!(boolean) vinylModeActive.get(deckIndex)) {

			// Don't enter the jog mode while a cue, scratch or loop button is
			// held down
			if ((cueHeldCount.get(deckIndex) != null && ((long) cueHeldCount
					.get(deckIndex)) > 0L)
					|| (scratchHeldCount.get(deckIndex) != null && ((long) scratchHeldCount
							.get(deckIndex)) > 0L)
					|| (loopHeldCount.get(deckIndex) != null && ((long) loopHeldCount
							.get(deckIndex)) > 0L)) {
				// This early return also skips marking the deck as touched, so a held cue, scratch
				// or loop button keeps the jog untouched.
				return;
			}

			// In neither vinyl nor cue scratch mode, the deck is still marked active and touched,
			// but its player is left alone.
			if (SystemPreferences.getInstance().isVinylMode()
					|| MidiPreferences_Synq_DMC2000.getInstance()
							.isCueScratchMode()) {

				// In cue scratch mode the player first seeks to its duration before the deck is
				// stopped and restarted.
				if (MidiPreferences_Synq_DMC2000.getInstance()
						.isCueScratchMode()) {
					DualSoundPlayer dualSp = DualSoundPlayer.getInstance();

					AbstractPlayer player = dualSp.getPlayer(deckIndex)
							.getPlayer();

					long endTime = player.getDurationMs();

					player.seek(endTime);
				}

				SoundPlayerPanel sp = getDeck(deckIndex);

				sp.stopAndRestart();

				// The jog starts from zero accumulated movement, and the player position at that
				// moment is stored as the deck's start time.
				jogAccumulators.put(deckIndex, 0);

				long startTime = sp.getPlayer().getPosition();

				startTimeByDeck.put(deckIndex, startTime);
			}

			vinylModeActive.put(deckIndex, true);
		}

		touchedByDeck.put(deckIndex, true);

	}

	/**
	 * The high, mid and low EQ kill actions go to the first, second and third button stroke
	 * handlers.
	 */
	@Override
	protected final void bindSoundPlayerActions() {
		bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL,
				new FirstButtonStrokeHandler(this));
		bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL,
				new SecondButtonStrokeHandler(this));
		bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL,
				new ThirdButtonStrokeHandler(this));

	}

	private void bindSaveCuePointAction() {

		PressStateStrokeHandler actionListener = new PressStateStrokeHandler(
				this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_SAVE_CUE_POINT,
				actionListener);

	}

	private void bindDeleteCuePointAction() {

		HoldStateStrokeHandler actionListener = new HoldStateStrokeHandler(
				this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_DELETE_CUE_POINT,
				actionListener);

	}

	private void computeScratchSteps() {
		CuePointForwardHandler actionListener = new CuePointForwardHandler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_CUE_OR_LOOP,
				actionListener);

	}

	/**
	 * Cue point actions 1 to 4 go, in order, to the pad handlers named Zero to Three.
	 */
	private void bindCuePointActions() {
		PadZeroStrokeHandler handler0 = new PadZeroStrokeHandler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_CUEPOINT_1, handler0);

		PadOneStrokeHandler handler1 = new PadOneStrokeHandler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_CUEPOINT_2, handler1);

		PadTwoStrokeHandler handler2 = new PadTwoStrokeHandler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_CUEPOINT_3, handler2);

		PadThreeStrokeHandler handler3 = new PadThreeStrokeHandler(this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_SP_CUEPOINT_4, handler3);
	}

	/**
	 * Triggers the stored cue point of the pad, or selects the cue slot when
	 * no cue point is stored or the cue button is pressed.
	 */
	void handleCuePad(int deckIndex, int cueIndex) {

		SoundPlayerPanel sp = getDeck(deckIndex);

		Track3 track = sp.getTrack();

		if (track == null) {
			return;
		}

		// Keys are boxed Integer cue indexes and values are cast to Long, so the map must hold
		// Long positions under Integer keys.
		HashMap cueMap = FileArchive.getInstance().getCuePointMap(track);

		if (cueMap == null) {
			return;
		}

		// A stored position above 0 is triggered unless the deck's cue button is held; holding it,
		// or finding an empty slot, selects the slot instead. For example, if slot 2 holds 4000
		// and cue is not held, triggerCue(2) runs and the method returns.
		if (cueMap.get(cueIndex) != null && (Long) cueMap.get(cueIndex) > 0L
				&& !(boolean) cuePressed.get(deckIndex)) {

			sp.triggerCue(cueIndex);

			return;
		}

		getDeck(deckIndex).selectCueSlot(cueIndex);

		// After selecting, the cue LED is refreshed from cuePressed.
		setJogState(deckIndex);
	}

	/**
	 * Sets the cue point of the current track to -1 and notifies the player
	 * listeners when it changed.
	 * 
	 * @param deckIndex
	 * @param cueIndex
	 */
	/**
	 * Leaving vinyl mode (VinylModeDisabler): the deck's pending cue is dropped, the same way the
	 * slot version below drops the player's cue (seek to -1).
	 */
	void deleteCuePoint(int deckIndex) {
		// Only the player seek happens here: the stored cue points and the slot LEDs are left
		// unchanged, and a deck without a player is skipped.
		AbstractPlayer deckPlayer = getDeck(deckIndex).getPlayer();
		if (deckPlayer != null) {
			deckPlayer.seek(-1L);
		}
	}

	/** The shift key pressed (StrokeRouter) or a loop range button of deck 1 used: the slot LEDs show the deck's loop range. */
	void onDeckPress(int deckIndex) {
		showLoopRange(deckIndex);
	}

	/** The shift key let go: the slot LEDs show the deck's cue points again. */
	void onDeckRelease(int deckIndex) {
		refreshDeck(deckIndex);
	}

	/** Deck 1's loop length button (the time setter) used: the slot LEDs show the loop range. */
	void dispatchDeck(int deckIndex) {
		showLoopRange(deckIndex);
	}

	/** Deck 1's cue holder selected a loop range: the slot LEDs show it. */
	static void onItemSelected(Synq2000Controller controller, int deckIndex) {
		controller.showLoopRange(deckIndex);
	}

	/** The master level knob moved (PitchFaderHandler4): the channel volumes follow. */
	static void onMasterLevelChanged(Synq2000Controller controller) {
		controller.applyMasterVolume();
	}

	/** The controller itself (FocusTransfer). */
	Synq2000Controller getSelf() {
		return this;
	}

	/**
	 * Clears one stored cue slot of the deck's track. Without a track nothing happens, not even
	 * the loop LED update at the end.
	 */
	void deleteCuePoint(int deckIndex, int cueIndex) {

		SoundPlayerPanel deckSoundPlayerPanel = getDeck(deckIndex);

		Track3 track = deckSoundPlayerPanel.getTrack();

		if (track == null) {
			return;
		}

		AbstractPlayer deckPlayer = deckSoundPlayerPanel.getPlayer();

		// The player seeks to -1 even when the archive reports no change below.
		deckPlayer.seek(-1L);

		// A true result sends event 11, which playerStateChanged handles by relighting this deck's
		// slots, and the slot now holding -1 stays dark.
		if (FileArchive.getInstance().setCuePointPosition(track, cueIndex,
				-1L)) {

			PlayerEvent cueChangedEvent = new PlayerEvent(deckSoundPlayerPanel,
					11, track);

			PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
					cueChangedEvent);

		}
		// This runs whether or not the cue point changed.
		updateLoopLed(deckIndex);
	}

	private void bindMasterVolumeAction() {

		TempoStrokeHandler actionListener = new TempoStrokeHandler(this);

		actionMap
				.put(ActionIds.ACTION_MIXER_MASTER_VOLUME,
						actionListener);

	}

	private void bindMasterLevelsAction() {

		ShowMasterLevelsHandler actionListener = new ShowMasterLevelsHandler(
				this);

		actionMap.put(SoundPlayerShortcutAction.ACTION_MASTER_SHOW_LEVELS,
				actionListener);

	}

	@Override
	public final void sendAllNotesOff() {

		// Sends off for the note, mode, cue, loop and pitch range strokes, then resets control
		// change 1 on channels 0 and 1.
		sendButtonState(deck1Note32, false);
		sendButtonState(deck2Note32, false);
		sendButtonState(deck1Note31, false);
		sendButtonState(deck2Note31, false);
		sendButtonState(deck1ButtonLed, false);
		sendButtonState(deck2ButtonLed, false);
		sendButtonState(deck1Note29, false);
		sendButtonState(deck2Note29, false);

		sendButtonState(deck1Note16, false);
		sendButtonState(deck2Note16, false);
		sendButtonState(deck1Note18, false);
		sendButtonState(deck2Note18, false);
		sendButtonState(deck1Note15, false);
		sendButtonState(deck2Note15, false);

		sendButtonState(deck1Note36, false);
		sendButtonState(deck1Note37, false);
		sendButtonState(deck1Note38, false);
		sendButtonState(deck2Note36, false);
		sendButtonState(deck2Note37, false);
		sendButtonState(deck2Note38, false);

		// Mode LEDs
		sendButtonState(deck1CueScratchLed, false);
		sendButtonState(deck2CueScratchLed, false);
		sendButtonState(deck1VinylLed, false);
		sendButtonState(deck2VinylLed, false);
		sendButtonState(deck1CdLed, false);
		sendButtonState(deck2CdLed, false);

		sendButtonState(deck1Note2, false);
		sendButtonState(deck2Note2, false);
		sendButtonState(deck1Note3, false);
		sendButtonState(deck2Note3, false);
		sendButtonState(deck1Note4, false);
		sendButtonState(deck2Note4, false);

		// Cue and loop LEDs
		sendButtonState(deck1CueLed, false);
		sendButtonState(deck2CueLed, false);
		sendButtonState(deck1LoopLed, false);
		sendButtonState(deck2LoopLed, false);

		// CUE SLOTS
		sendButtonState(deck1CueSlot1Led, false);
		sendButtonState(deck1CueSlot2Led, false);
		sendButtonState(deck1CueSlot3Led, false);
		sendButtonState(deck1CueSlot4Led, false);

		sendButtonState(deck2CueSlot1Led, false);
		sendButtonState(deck2CueSlot2Led, false);
		sendButtonState(deck2CueSlot3Led, false);
		sendButtonState(deck2CueSlot4Led, false);

		// LOOP SLOTS
		sendButtonState(deck1Loop1Led, false);
		sendButtonState(deck1Loop2Led, false);
		sendButtonState(deck1Loop4Led, false);
		sendButtonState(deck1Loop8Led, false);

		sendButtonState(deck2Loop1Led, false);
		sendButtonState(deck2Loop2Led, false);
		sendButtonState(deck2Loop4Led, false);
		sendButtonState(deck2Loop8Led, false);

		// PITCH RANGE
		sendButtonState(deck1Pitch6Led, false);
		sendButtonState(deck1Pitch10Led, false);
		sendButtonState(deck1Pitch16Led, false);

		sendButtonState(deck2Pitch6Led, false);
		sendButtonState(deck2Pitch10Led, false);
		sendButtonState(deck2Pitch16Led, false);

		// Reset the control change value of both channels
		int channelIndex = 0;
		int midiValue = 0;

		// With midiValue 0, sendControlChange's formula sends the value 11, not 0.
		sendControlChange(channelIndex, midiValue);

		channelIndex = 1;

		sendControlChange(channelIndex, midiValue);

	}

	/**
	 * Refreshes the cue slot LEDs of the deck that sent the event.
	 */
	@Override
	public final void playerStateChanged(PlayerEvent event) {

		// Get the panel that generated the event
		SoundPlayerPanel panel = event.player;

		// Events that carry no panel are ignored.
		if (panel == null) {
			return;
		}

		// Only decks 1 and 2 have LEDs; for other indexes setCueSlotLed sends nothing.
		int deckIndex = panel.getIndex();

		// Events 0 and 11 both relight the deck's cue slots from the event's track, and other ids
		// change nothing. Here break and return end the method alike.
		switch (event.eventId) {
		case 0: {

			setCueSlotLeds(deckIndex, event.track);

			break;
		}
		// Sent after a cue point was deleted
		case 11: {

			setCueSlotLeds(deckIndex, event.track);

			return;
		}
		default:
			break;

		}

	}

}
