/*
 * Drives the lights and the two-line LCD of a two-deck MIDI controller and binds the controller's
 * MIDI actions to deck, mixer and file-archive operations. Every light update builds a
 * control-change stroke on channel 0 for deck 1 and channel 1 for any other deck number, with the
 * on, off or blink command as the first data byte and the light number as the second. Deck state
 * reaches the lights through button listeners, player events, preference changes and
 * refreshButtonLights, which replays all of them. Per-deck modes (knob, function keys, jog, time,
 * BPM display) live in the shared MidiPreferences_BomeMidiTranslater and are read on each update.
 * Jog handlers stop the deck's cue timer, change pitch or time stretch, then restart it, and two
 * java.util.Timer threads run the deck refresh tasks every 100 ms until readMidiMode or
 * stopLcdTimers cancels them.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

/**
 * Overrides the binding hooks and stroke handlers of AbstractDeckController and, as a
 * PlayerStateListener, refreshes lights and LCD text when a deck reports an event.
 */
public final class DenonLightController extends AbstractDeckController implements PlayerStateListener {

	/**
	 * The buttons whose LEDs refreshButtonLights resends (bindButtonListeners: loop in, play, cue
	 * and pitch switch of decks 1 and 2).
	 */
	ObservableButton ledButtonOne;
	ObservableButton ledButtonTwo;
	ObservableButton ledButtonThree;
	ObservableButton ledButtonFour;
	ObservableButton ledButtonFive;
	ObservableButton ledButtonSix;
	ObservableButton ledButtonSeven;
	ObservableButton ledButtonEight;


	/** A button value at or above this counts as a press (the centre of the 0..127 range). */
	int buttonPressThreshold = 64;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    Timer knobTimer;
    Timer longPressTimer;
    Timer pitchHoldTimer;
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke deckOneBlinkStroke39;
	MidiStroke deckOneStroke37;
	MidiStroke deckOneStroke38;
	MidiStroke deckOneStroke39;
	MidiStroke deckOneStroke56;
	MidiStroke deckOneStroke57;
	MidiStroke deckTwoBlinkStroke39;
	MidiStroke deckTwoStroke37;
	MidiStroke deckTwoStroke38;
	MidiStroke deckTwoStroke39;
	MidiStroke deckTwoStroke72;
	MidiStroke deckTwoStroke73;
	PitchSlider leftPitchSlider;
	PitchSlider rightPitchSlider;
	long scratchStartTime;

	
	private static int STATE_OFF = 0;
	private static int STATE_ON = 1;
	private static int STATE_BLINK = 2;
	private static int MAX_JOG_STEPS = 100;
	private static long lastStrokeTime;
	private boolean scratchActive;
	private long scratchLastTime;
	private boolean scratchHeld;

	/**
	 * Shared preference store for the per-deck knob, function key, jog and time modes and the BPM
	 * display flag; light updates read it each time instead of caching modes.
	 */
	protected MidiPreferences_BomeMidiTranslater denonPreferences;
	private AbstractParameterSlider leftSliderCache;
	private AbstractParameterSlider rightSliderCache;

	boolean[] knobLedStates;
	boolean[] functionKeyLedStates;
	boolean[] jogLedStates;

	/**
	 * Singleton display, shared with the static helpers such as setGainOrTempo; the constructor
	 * points it at this controller's receiver, so constructing another controller repoints it.
	 */
	private DenonLcdDisplay lcdDisplay;
	
	/**
	 * Selected effect and effect control of each mixer channel, first read when field initializers
	 * run, after the superclass constructor, and read again only by updateTrackStateLights;
	 * updateDeckStateLights lights the effect that was selected at the last such read.
	 */
	AbstractParameterSlider deck1Player = MixerPanel2.getInstance().getLeftChannel().getSelectedEffect();
	AbstractParameterSlider deck2Player = MixerPanel2.getInstance().getRightChannel().getSelectedEffect();
    
	ControlItemBase deck1Time = MixerPanel2.getInstance().getLeftChannel().getEffectControl();
	ControlItemBase deck2Time = MixerPanel2.getInstance().getRightChannel().getEffectControl();

	/**
	 * Each timer owns one thread running a deck refresh task; a cancelled java.util.Timer cannot
	 * schedule again, so every start creates a new Timer.
	 */
	private Timer lcdTimer1;
	private Timer lcdTimer2;

	private long lastJogTime;
	private long maxJogGap = 5000;
	private javax.swing.Timer displayRefreshTimer;
	private boolean lcdActive;
	private boolean lcdSuspended;
	
	Timer jogTimer1;
	Timer jogTimer2;
	Timer jogTimer3;

	private TimerTask lcdTask1, lcdTask2;
	/**
	 * The refresh tasks paired with lcdTimer1 and lcdTimer2; a cancelled TimerTask cannot be
	 * rescheduled either, so each start also creates a new task.
	 */
	private TimerTask lcdTimeTask1, lcdTimeTask2;

	private MidiStroke deckOneStrokeA = new MidiStroke(1, 0, 176, 0x4A, 0x11);
	private MidiStroke deckOneStrokeB = new MidiStroke(1, 0, 176, 0x4A, 0x13);
	private MidiStroke deckOneStrokeC = new MidiStroke(1, 0, 176, 0x4A, 0x15);
	private MidiStroke deckOneStrokeD = new MidiStroke(1, 0, 176, 0x4A, 0x17);
	private MidiStroke deckOneStrokeE = new MidiStroke(1, 0, 176, 0x4A, 0x11);
	
	private MidiStroke deckTwoStrokeB = new MidiStroke(2, 1, 176, 0x4A, 0x13);
	private MidiStroke deckTwoStrokeC = new MidiStroke(2, 1, 176, 0x4A, 0x15);
	private MidiStroke deckTwoStrokeD = new MidiStroke(2, 1, 176, 0x4A, 0x17);
	private MidiStroke deckTwoStrokeE = new MidiStroke(2, 1, 176, 0x4A, 0x13);
	private MidiStroke deckTwoStrokeF = new MidiStroke(2, 1, 176, 0x4A, 0x15);



	/**
	 * Sets up in a fixed order: display receiver, scratch settings, preferences, cue timers,
	 * button listeners, a full light refresh, then the two refresh timers.
	 */
	public DenonLightController(Receiver receiver, int index) {
		super(receiver);
		
		// 64 is the centre that relative controls are compared with, in onKnobRotate and
		// TrackSelectHandler, so values above it count as one direction and values below as the
		// other.
		this.midiCenterValue = 64;
		this.ledOnValue = 64;
		
		this.lcdDisplay = DenonLcdDisplay.getInstance();
		lcdDisplay.receiver = receiver;

		this.knobLedStates = new boolean[]{false, false};
		this.functionKeyLedStates = new boolean[]{false, false};
		this.jogLedStates = new boolean[]{false, false};
		// scratchMaxSteps caps the step size in onJogStep, and scratchThreshold is how far
		// onKnobRotate's summed offsets must reach before the knob acts.
		scratchMaxSteps = 5;
		scratchThreshold = 200;
		useSmoothedScratch = true;
		
		this.setTimersSuspended(true);
		this.setTempoFactor(1.0d);
		tempoBaseBpm = 620d;

		// Must be assigned before refreshButtonLights runs below, since nearly every light update
		// reads these preferences; a later assignment would make that refresh fail on a null
		// field.
		this.denonPreferences = MidiPreferences_BomeMidiTranslater.getInstance();
		this.denonPreferences.addPreferencesChangeListener(new MidiPreferenceListener(this));

		// Cue timers are created before any jog handler can index cueTimers; bindButtonListeners
		// must come before refreshButtonLights because the refresh calls
		// notifyObservableButtonListeners on the ledButton fields that binding assigns.
		this.initCueTimers();
		bindButtonListeners();
		// The refresh waits one second while the start text is shown, so the constructor blocks
		// its caller for at least that long.
		this.refreshButtonLights();

		// start the LCD refresh timers, one per deck
		if (lcdTimeTask1 != null) {
			lcdTimeTask1.cancel();
		}
		if (lcdTimer1 != null) {
			lcdTimer1.cancel();
			lcdTimer1.purge();
		}
		lcdTimeTask1 = new DeckResetTaskOne(this);
		lcdTimer1 = new Timer("Denon-lcdTimeRefreshTimer1");
		// A delay of 0 and a period of 100 runs the task at once and then about every 100 ms on
		// the timer's own thread, not on the Swing event thread.
		lcdTimer1.schedule(lcdTimeTask1, 0, 100);
		// maintenance for second deck
		if (lcdTimeTask2 != null) {
			lcdTimeTask2.cancel();
		}
		lcdTimeTask2 = new DeckResetTaskTwo(this);

		if (lcdTimer2 != null) {
			lcdTimer2.cancel();
			lcdTimer2.purge();
		}
		lcdTimer2 = new Timer("Denon-lcdTimeRefreshTimer2");
		// Same as for deck 1: deck 2 gets its own timer thread, so a slow task on one deck does
		// not delay the other.
		lcdTimer2.schedule(lcdTimeTask2, 0, 100);


	}
	
	private void sendAllStrokesOn(boolean bPlaying) {		

				for (int i = 0; i < 2; i++) {					
					
					if (bPlaying) {
						
						sendStroke(deckOneStrokeA);
						sendStroke(deckOneStrokeB);
						sendStroke(deckOneStrokeC);
						sendStroke(deckOneStrokeD);
						sendStroke(deckOneStrokeE);
						sendStroke(deckTwoStrokeB);
						sendStroke(deckTwoStrokeC);
						sendStroke(deckTwoStrokeD);
						sendStroke(deckTwoStrokeE);
						sendStroke(deckTwoStrokeF);
					}
				}

	}

	/**
	 * Maps the knob mode to two lights: mode 0 lights both the knob LED and the ring, mode 1 only
	 * the ring, mode 2 only the LED. Any other mode or deck number sends nothing, so the lights
	 * keep their last state.
	 */
	final void updateKnobLights(int deckNr) {
		int knobMode;
		if (deckNr == 1) {
			knobMode = this.denonPreferences.getKnobMode(1);
			if (knobMode == 0) {
				setKnobLed(1, true);
				setKnobRing(1, true);
			} else if (knobMode == 1) {
				setKnobRing(1, true);
				setKnobLed(1, false);
			} else if (knobMode == 2) {
				setKnobLed(1, true);
				setKnobRing(1, false);
			}

		} else if (deckNr == 2) {
			knobMode = this.denonPreferences.getKnobMode(2);
			if (knobMode == 0) {
				setKnobLed(2, true);
				setKnobRing(2, true);
			} else if (knobMode == 1) {
				setKnobRing(2, true);
				setKnobLed(2, false);
			} else if (knobMode == 2) {
				setKnobLed(2, true);
				setKnobRing(2, false);
			}
		}

	}
	
   // 0x4A switches a light on, 0x4B switches it off
   private void setKnobLed(int deckNr, boolean value) {
    	
    	MidiStroke stroke = new MidiStroke();
    	int illData = value ? 0x4A : 0x4B;
    	// Channel 0 for deck 1 and 1 for every other deck number, the same mapping every light
    	// setter in this class uses.
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, illData, 0x1e);
    	sendStroke(stroke);

    }

    /**
     * Same stroke layout as setKnobLed but for light 0x02, with 0x4A lighting it and 0x4B
     * darkening it.
     */
    private void setKnobRing(int deckNr, boolean value) {
    	
    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4A : 0x4B), 0x02);
    	sendStroke(stroke);

    }
	
	/**
	 * Mode 1 lights all five function keys; mode 0 darkens them and then lights those with stored
	 * cues. Any other mode sends nothing.
	 */
	final void updateFunctionKeyLights(int deckNr) {
		int fxMode = denonPreferences.getFunctionKeysMode(deckNr);

		if (fxMode == 1) {
			setFunctionKeyLight(deckNr, 1, true, false);
			setFunctionKeyLight(deckNr, 2, true, false);
			setFunctionKeyLight(deckNr, 3, true, false);
			setFunctionKeyLight(deckNr, 4, true, false);
			setFunctionKeyLight(deckNr, 5, true, false);

		} else if (fxMode == 0) {
			setFunctionKeyLight(deckNr, 1, false, false);
			setFunctionKeyLight(deckNr, 2, false, false);
			setFunctionKeyLight(deckNr, 3, false, false);
			setFunctionKeyLight(deckNr, 4, false, false);
			setFunctionKeyLight(deckNr, 5, false, false);
			updateFunctionKeyLightsFromCues(deckNr);
		}

	}

    /**
     * Builds one light stroke for function key no (1 to 5); isBlinking does not change the stroke,
     * and value chooses between 0x4A and 0x4B.
     */
    private void setFunctionKeyLight(int deckNr, int no, boolean value, boolean isBlinking) {
    	
    	MidiStroke stroke = new MidiStroke();
    	int channel = deckNr == 1 ? 0 : 1;
    	int illData = value ? 0x4A : 0x4B;
    	// Keys sit two light numbers apart: key 1 is 0x11, key 3 is 0x11 + 4 = 0x15, key 5 is
    	// 0x19.
    	int midiNote = 0x11 + 2 * (no - 1);
    	stroke.setMidiValues(channel,
    			MidiMessageType.CONTROL_CHANGE.status, illData, midiNote);
    	sendStroke(stroke);

    }
    
	/**
	 * Lights the function keys of the cues stored for the loaded track; in mode 0 it first darkens
	 * all five, while in other modes it only adds lights, so keys already lit stay lit.
	 */
	private void updateFunctionKeyLightsFromCues(int deckNr) {
		
		int fxMode = this.denonPreferences.getFunctionKeysMode(deckNr);
		
		switch (fxMode) {
		case 0:
			setFunctionKeyLight(deckNr, 1, false, false);
			setFunctionKeyLight(deckNr, 2, false, false);
			setFunctionKeyLight(deckNr, 3, false, false);
			setFunctionKeyLight(deckNr, 4, false, false);
			setFunctionKeyLight(deckNr, 5, false, false);	
		break;
		default:
		break;
		}

		// With no track loaded, or with no cue map for the track, the keys keep whatever state the
		// mode branch above left.
		SoundPlayerPanel deck = this.getDeck(deckNr);
		Track3 track = deck.getTrack();

		if (track == null) {
			return;
		}

		HashMap<Integer, Long> cueMap1 = FileArchive.getInstance().getCueMap(track);

		if (cueMap1 == null) {
			return;
		}
		// Keys are zero-based cue indexes and map to one-based function keys, so the cue stored
		// under key 0 lights key 1 (0x11) and the one under key 2 lights key 3 (0x15).
		Set<Integer> mapKeySet = cueMap1.keySet();
		Iterator<Integer> iter = mapKeySet.iterator();

		while (iter.hasNext()) {
			Integer key = iter.next();
			Long value = cueMap1.get(key);

			// A cue position of 0 or below counts as not set and leaves its key dark.
			if (value > 0) {
				// light the function key of every stored cue
				setFunctionKeyLight(deckNr, key + 1, true, false);
			}
		}
	}

	/**
	 * Maps the stored jog mode to a light pattern: mode 0 gives state 2, mode 1 gives state 1,
	 * mode 2 gives state 0; any other mode sends nothing.
	 */
	public final void setJogState(int deckNr) {
		
		int jogMode = denonPreferences.getJogMode(deckNr);
		switch (jogMode) {

		case 0:
			sendJogStrokes(deckNr, 2);
			break;
		case 1:
			sendJogStrokes(deckNr, 1);
			break;
		case 2:
			sendJogStrokes(deckNr, 0);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Drives the two jog lights 0x05 and 0x06: state 0 darkens both, state 1 lights only 0x05,
	 * state 2 lights only 0x06. The dark stroke is always sent before the lit one, and one stroke
	 * object is refilled for both sends.
	 */
	private void sendJogStrokes(int deckNr, int state) {

		MidiStroke stroke = new MidiStroke();
		
		switch (state) {
		
		case 0:
			stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x05);
			sendStroke(stroke);
			stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x06);
			sendStroke(stroke);
			break;
		case 1:
			stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x06);
			sendStroke(stroke);
			stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, 0x4a, 0x05);
			sendStroke(stroke);
			break;
		case 2:
			stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x05);
			sendStroke(stroke);
			stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, 0x4a, 0x06);
			sendStroke(stroke);
			break;		
		default:
			break;
		}
		
	}
	
	@Override
	protected final void bindButtonListeners() {
		// The play, cue and blink strokes stay in fields because the button listeners below send
		// them again on every state change.
		deckOneStroke39 = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x27);
		deckTwoStroke39 = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x27);

		deckOneStroke38 = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x26);
		deckTwoStroke38 = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x26);

		// 0x4c is the blink command; sendButtonState leaves strokes with this first data byte
		// unchanged, so these keep blinking instead of being turned into on or off.
		deckOneBlinkStroke39 = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4c, 0x27);
		deckTwoBlinkStroke39 = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4c, 0x27);

		deckOneStroke56 = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x38);
		deckOneStroke57 = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x39);

		deckTwoStroke72 = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x48);
		deckTwoStroke73 = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x49);

		deckOneStroke37 = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x25);
		deckTwoStroke37 = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x25);

		// The deck buttons the lights follow (as MidiDeckController binds the same lights).
		ledButtonOne = followLight(getLeftDeck().getLoopInButton(), new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x1e), null);
		// sendButtonState overwrites the first data byte of whichever stroke it sends, so the 0x4a
		// or 0x4b given here matters only until the first state change.
		ledButtonTwo = followLight(getRightDeck().getLoopInButton(), new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4b, 0x1e), null);
		ledButtonThree = followLight(getLeftDeck().getPlayButton(), deckOneStroke39, deckOneBlinkStroke39);
		ledButtonFour = followLight(getRightDeck().getPlayButton(), deckTwoStroke39, deckTwoBlinkStroke39);
		ledButtonFive = followLight(getLeftDeck().getCueButton(), deckOneStroke38, null);
		ledButtonSix = followLight(getRightDeck().getCueButton(), deckTwoStroke38, null);
		ledButtonSeven = followLight(getLeftDeck().getPitchSwitchButton(), new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4a, 0x1e), null);
		ledButtonEight = followLight(getRightDeck().getPitchSwitchButton(), new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 0x4b, 0x1e), null);

		super.bindButtonListeners();

		// The two pitch sliders get different listener classes, BpmDisplayListener on the left and
		// BpmChangeListener on the right.
		leftPitchSlider = this.getLeftDeck().getPitchSlider();
		leftPitchSlider.addChangeListener(new BpmDisplayListener(this));
		rightPitchSlider = this.getRightDeck().getPitchSlider();
		rightPitchSlider.addChangeListener(new BpmChangeListener(this));
		// BpmChangeListener shows this slider's value while the display does not show the BPM.
		bpmDisplay = this.getRightDeck().getPitchControl();

		// The listeners react to the "text" property of each deck's BPM field, so they run
		// whenever the shown BPM text changes.
		this.getLeftDeck().getBpmControl().getBpmField().addPropertyChangeListener("text", 
				new BpmDisplayListener2(this));
		this.getRightDeck().getBpmControl().getBpmField().addPropertyChangeListener("text", 
				new BpmDisplayListener3(this));

		MainControlPanel.getInstance().getAutomixToggle().addItemListener(
				new ScratchSwitchListener(this));

		
	}

	/**
	 * Lets the light of a button follow its state: lit while ON, dark otherwise; while BLINKING
	 * the blink stroke is sent when the light has one (sendButtonState keeps its 0x4C).
	 */
	private ObservableButton followLight(ObservableButton button, MidiStroke led, MidiStroke blink) {
		// Picks the blink stroke only for STATE_BLINKING when one was given; otherwise the plain
		// light is sent, lit only for STATE_ON. For example, a blinking loop-in button, which has
		// no blink stroke, is sent as dark (0x4B).
		button.addObservableButtonListener((source, state) -> sendButtonState(
				blink != null && state.equals(ObservableButtonState.STATE_BLINKING) ? blink : led,
				state.equals(ObservableButtonState.STATE_ON)));
		return button;
	}

	/** The right deck's pitch slider (BpmChangeListener). */
	PitchSlider bpmDisplay;

	/** Shows the value on the deck's display while it does not show the BPM (see setGainOrTempo). */
	static void updateBpmDisplay(int deckNr, double value) {
		setGainOrTempo(deckNr, value);
	}

	/**
	 * Static so the listeners can call it without a controller; it writes through the display
	 * singleton.
	 */
	public static void setGainOrTempo(int deckNr, double d) {
		DenonLcdDisplay.getInstance().setGainValue(deckNr, d);

	}


	public final void updateDeckTempo(int deckNr) {

		SoundPlayerPanel deck = this.getDeck(deckNr);
		// Reads the deck's current BPM from its BPM control and shows it as a decimal value on
		// that deck's display.
		double lfoBaseBpm = deck.getBpmControl().getBpm();
		DenonLcdDisplay.getInstance().setDecimalValue(deckNr, lfoBaseBpm);

	}

	/** The automix toggle (ScratchSwitchListener): its light on the deck (light 0x24, see setCueLight). */
	static void applyScratchState(DenonLightController controller, int deckNr, boolean value) {
		controller.setCueLight(deckNr, value);
	}

	/** The open/close group key (tree mode): opens or closes the selected group of the file tree. */
	final void reloadPlaylists() {
		expandOrCollapseTree();
	}

	/**
	 * Light 0x24 on the deck's channel, lit with 0x4A and darkened with 0x4B.
	 */
	private void setCueLight(int deckNr, boolean value) {
		MidiStroke stroke = new MidiStroke();
		int channel = deckNr == 1 ? 0 : 1;
		int illData = value ? 0x4A : 0x4B;
		stroke.setMidiValues(channel,
				MidiMessageType.CONTROL_CHANGE.status, illData, 0x24);
		sendStroke(stroke);

	}

	@Override
	public final void refreshButtonLights() {

		
		try {
			
			// Every light and the LCD fields are cleared first, so each light below is sent again
			// from current state, not from what the device last showed.
			clearAllLights();
			new RuntimeInfo();
			DenonLcdDisplay.getInstance().scheduleLineText(1, "Powered by",
					"DeckStudio");
			DenonLcdDisplay.getInstance().scheduleLineText(2, "Powered by",
					"DeckStudio");
			// Keeps the start text up for one second before the real state is drawn; an interrupt
			// ends the wait early and is logged, and the refresh still continues.
			Thread.sleep(1000);
			
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING, "",ex);
		}

		logger.info("init Console Button Lights");
		// Makes each bound button report its current state, which runs the followLight listeners
		// and resends play, cue, loop and pitch switch lights.
		ledButtonOne.notifyObservableButtonListeners();
		ledButtonTwo.notifyObservableButtonListeners();
		ledButtonThree.notifyObservableButtonListeners();
		ledButtonFour.notifyObservableButtonListeners();
		ledButtonFive.notifyObservableButtonListeners();
		ledButtonSix.notifyObservableButtonListeners();
		ledButtonSeven.notifyObservableButtonListeners();
		ledButtonEight.notifyObservableButtonListeners();
		
		updateKnobLights(1);
		updateKnobLights(2);

		// Time mode 0 lights the cue-state light and any other value the play-state light (see
		// setTimeModeLights).
		setTimeModeLights(1, this.denonPreferences.getTimeMode(1));
		setTimeModeLights(2, this.denonPreferences.getTimeMode(2));

		if (this.denonPreferences.isShowBPMInDisplay()) {
			updateBpmLights(1);
		} else {
			updateBpmLights(1);
		}
		if (this.denonPreferences.isShowBPMInDisplay()) {
			updateBpmLights(2);
		} else {
			updateBpmLights(2);
		}

		// Pitch slider mode 1 lights the pitch slider light and any other mode darkens it.
		setPitchSliderLight(1, SystemPreferences.getInstance()
				.sp_getPitchSliderMode(1) == 1);
		setPitchSliderLight(2, SystemPreferences.getInstance()
				.sp_getPitchSliderMode(2) == 1);

		updateLoopLights(1);
		updateLoopLights(2);

		updateTimeDisplay(1);
		updateTimeDisplay(2);
		updateTracksModeLights(1);
		updateTracksModeLights(2);

		updateFunctionKeyLights(1);
		updateFunctionKeyLights(2);		

		setJogState(1);
		setJogState(2);
		updateTrackStateLights(1);
		updateTrackStateLights(2);

		// Pitch light 0x08 follows the same slider mode as setPitchSliderLight above, so the two
		// always match after a refresh.
		setPitchLight(1, SystemPreferences.getInstance()
				.sp_getPitchSliderMode(1) == 1);
		setPitchLight(2, SystemPreferences.getInstance()
				.sp_getPitchSliderMode(2) == 1);

	}
	
	private void sendPoweredByMessage() {
		
		clearAllLights();
		new RuntimeInfo();
		DenonLcdDisplay.getInstance().scheduleLineText(1, "Powered by",
				"DeckStudio");
		DenonLcdDisplay.getInstance().scheduleLineText(2, "Powered by",
				"DeckStudio");
			
	}

	/**
	 * Mode 0 lights the cue-state light 0x03 and darkens the play-state light 0x02; any other mode
	 * does the reverse.
	 */
	public final void setTimeModeLights(int deckNr, int mode) {

		if (mode == 0) {
			setCueStateLight(deckNr, true);
			setPlayStateLight(deckNr, false);

		} else {
			setPlayStateLight(deckNr, true);
			setCueStateLight(deckNr, false);
		}
	}
	
    // 0x4D switches a light on, 0x4E switches it off
    private void setPlayStateLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x02);
    	sendStroke(stroke);

    }
    
    private void setCueStateLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x03);
    	sendStroke(stroke);

    }

	/**
	 * With the BPM display on, lights 0x06 and 0x0a, darkens 0x0b and writes the BPM; otherwise
	 * the reverse, and the deck's pitch slider value is shown instead.
	 */
	public final void updateBpmLights(int deckNr) {

		if (this.denonPreferences.isShowBPMInDisplay()) {
			setBpmLight(deckNr, true);
			setBpmDisplayLight(deckNr, true);
			setBpmModeLight(deckNr, false);

			this.updateDeckTempo(deckNr);

			DenonLcdDisplay.getInstance().setStatus(deckNr, 0);

		} else {
			setBpmLight(deckNr, false);
			setBpmDisplayLight(deckNr, false);
			setBpmModeLight(deckNr, true);

			SoundPlayerPanel p = this.getDeck(deckNr);
			
			// The raw pitch slider value goes to the gain field of the display, the same path
			// BpmChangeListener uses while the BPM is not shown.
			setGainOrTempo(deckNr, p.getPitchSlider().getValue());

		}
	}

	private void setBpmLight(int deckNr, boolean value) {

		MidiStroke stroke = new MidiStroke();
		stroke.setMidiValues(deckNr == 1 ? 0 : 1,
				MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E),
				0x06);
		sendStroke(stroke);

	}
	
    private void setBpmDisplayLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x0a);
    	sendStroke(stroke);

    }
    
    private void setBpmModeLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x0b);
    	sendStroke(stroke);

    }


	private void updateTempoLight(int deckNr) {

		SoundPlayerPanel deck = getDeck(deckNr);

		setGainOrTempo(deckNr, deck.getPitchSlider().getValue());

	}
    
    /**
     * Light 0x14 switched with 0x4D (on) or 0x4E (off).
     */
    private void setPitchSliderLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x14);
    	sendStroke(stroke);

    }
	
	/**
	 * Writes the loop length and the track's album and artist to the deck's display; a missing
	 * deck does nothing.
	 */
	private void updateLoopLights(int deckNr) {
		SoundPlayerPanel deck = this.getDeck(deckNr);

		if (deck == null) {
			return;
		}

		// update() runs first so getLoopLengthIndex reflects the current BPM and loop state; an
		// index of -1 means no length to show and leaves that field unchanged.
		deck.getBpmControl().update();
		int loopLengthIndex = deck.getBpmControl().getLoopLengthIndex();

		Track3 track = deck.getTrack();
		if (loopLengthIndex != -1) {
			lcdDisplay.writeTwoDigitValue(deckNr, loopLengthIndex);
		}
		// Without a track both text lines are blanked, so the previous track's text does not
		// remain.
		if (track != null) {
			lcdDisplay.scheduleLineText(deckNr, track.getAlbum(), track.getArtist());
		} else {
			lcdDisplay.scheduleLineText(deckNr, "", "");
		}
	}

	/**
	 * Shows elapsed time in mode 0 or other modes, remaining time in mode 1; a missing deck or
	 * player would fail on the calls below.
	 */
	public final void updateTimeDisplay(int deckNr) {
		SoundPlayerPanel deck = getDeck(deckNr);

		AbstractPlayer player = deck.getPlayer();

		int mode = this.denonPreferences.getTimeMode(deckNr);
		boolean remaining = mode == 1;
		
        long lastPosition = player.getPosition();
        if (remaining) {
          // -1 marks an unknown length: the player's length is used when there is no track or the
          // track reports -1.
          long trackLength = -1;
          if (getDeck(deckNr).getTrack() != null) {
        	  trackLength = getDeck(deckNr).getTrack().getLength();
          }
          
			if (trackLength == -1) {
				// fall back to player if track info is unavailable
				trackLength = player.getLength();
			}
			  
			// For example, a 180000 length at position 60000 shows 120000; at or past the end the
			// result is 0 or below and nothing is written, so the display keeps its last time.
			lastPosition = trackLength - lastPosition;
		}	

		if (lastPosition > 0) 
			lcdDisplay.writeTime(deckNr, lastPosition);
	}

	/**
	 * Track light 0x04 and track-mode light 0x05 are always sent as opposites of each other.
	 */
	private void updateTracksModeLights(int deckNr) {
		
		boolean trackMode = SystemPreferences.getInstance().sp_isTracksModeOn(
				deckNr);

		setTrackLight(deckNr, trackMode);

		boolean deckMode = !trackMode;
		
		setTrackModeLight(deckNr, deckMode);
		
	}
	
    private void setTrackLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x04);
    	sendStroke(stroke);

    }
    private void setTrackModeLight(int deckNr, boolean value) {

    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x05);
    	sendStroke(stroke);

    }
	
	/**
	 * Re-reads the selected effect for deck 1 or 2 before drawing; other deck numbers keep the
	 * cached values but still reach updateDeckStateLights.
	 */
	public final void updateTrackStateLights(int deckNr) {
		
		if (deckNr == 1) {
		    deck1Player = MixerPanel2.getInstance().getLeftChannel().getSelectedEffect();
		    deck1Time = MixerPanel2.getInstance().getLeftChannel().getEffectControl();
		} else if (deckNr == 2) {
		    deck2Player = MixerPanel2.getInstance().getRightChannel().getSelectedEffect();
		    deck2Time = MixerPanel2.getInstance().getRightChannel().getEffectControl();
		}
		
		this.updateDeckStateLights(deckNr);

	}
	
	/**
	 * Darkens the three effect lights 0x0c, 0x0e and 0x10, then lights at most one of them for the
	 * selected effect type; a selection of any other type leaves all three dark. One stroke object
	 * is refilled for each send.
	 */
	public final void updateDeckStateLights(int deckNr) {
		
    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x0c);
    	sendStroke(stroke);
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x0e);
    	sendStroke(stroke);
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, 0x4b, 0x10);
    	sendStroke(stroke);
		
		// Checked in order flanger, cutoff, resonance, so an object matching more than one type
		// lights only the first match.
		if ((deckNr == 1 && deck1Player instanceof FlangerKnob) || (deckNr == 2 && deck2Player instanceof FlangerKnob)) {
	    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
	    			MidiMessageType.CONTROL_CHANGE.status, 0x4a, 0x0c);
	    	sendStroke(stroke);
		} else if ((deckNr == 1 && deck1Player instanceof CutoffKnob) || (deckNr == 2 && deck2Player instanceof CutoffKnob)) {
	    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
	    			MidiMessageType.CONTROL_CHANGE.status, 0x4a, 0x0e);
	    	sendStroke(stroke);
		} else if ((deckNr == 1 && deck1Player instanceof ResonanceKnob) || (deckNr == 2 && deck2Player instanceof ResonanceKnob)) {
	    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
	    			MidiMessageType.CONTROL_CHANGE.status, 0x4a, 0x10);
	    	sendStroke(stroke);
		} 

	}
	
	/**
	 * Light 0x08 switched with 0x4A and 0x4B, unlike the 0x4D/0x4E pairs used for the slider and
	 * mode lights.
	 */
	private void setPitchLight(int deckNr, boolean value) {

		MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4A : 0x4B), 0x08);
    	sendStroke(stroke);

	}

	@Override
	public final void playerStateChanged(PlayerEvent event) {
		// The superclass handles the event first; this override only adds light and display
		// updates.
		super.playerStateChanged(event);		
		
		SoundPlayerPanel player = event.player;

		// Events without a player panel carry no deck number and are ignored.
		if (player == null) {
			return;
		}
		int deck = player.getDeckNumber();

		switch (event.eventId) {
			// Event 0 refreshes the loop text and the time; function keys follow the cues only in
			// function key mode 0.
			case 0: {

				updateLoopLights(deck);
				updateTimeDisplay(deck);

				if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(deck) == 0) {
					updateFunctionKeyLightsFromCues(deck);
					return;
				}

			}
			break;
			// Events 1 to 3 need no light or display work here.
			case 1:
			case 2:
			case 3:
				return;
			// Event 11 only redraws the function keys from cues, and only in mode 0.
			case 11: {
				if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(deck) == 0) {
					updateFunctionKeyLightsFromCues(deck);
				}
			}
			break;
			// Event 14 redraws loop text, resets the shown time to 0 and redraws cue lights in
			// every function key mode.
			case 14:
			{
				updateLoopLights(deck);
				lcdDisplay.writeTime(deck, 0L);
				updateFunctionKeyLightsFromCues(deck);
				
			}
			return;
			default:
			break;

		}
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent pce) {

		// The key is read before the superclass handles the event, and each branch below reads the
		// new value from SystemPreferences, not from the event.
		String key = pce.getKey();
		super.preferenceChange(pce);

		if (key.equals("soundplayer.tracks_mode_on.1")) {
			updateTracksModeLights(1);
		} else if (key.equals("soundplayer.tracks_mode_on.2")) {
			updateTracksModeLights(2);
		} else if (key
				.equals("soundplayerpitchslider_mode.1")) {
			// A pitch slider mode change updates both the slider light and the pitch light so they
			// stay in step, as refreshButtonLights does.
			boolean isModeOn = SystemPreferences.getInstance()
					.sp_getPitchSliderMode(1) == 1;
			setPitchSliderLight(1, isModeOn);
			setPitchLight(1, isModeOn);
		} else if (key
				.equals("soundplayerpitchslider_mode.2")) {
			boolean isModeOn = SystemPreferences.getInstance()
					.sp_getPitchSliderMode(2) == 1;
			setPitchSliderLight(2, isModeOn);
			setPitchLight(2, isModeOn);
		} else if (key
				.equals("soundplayerenable_cue_save_mode.1")) {
			boolean isOn = SystemPreferences.getInstance()
					.sp_isCueSaveModeEnabled(1);
			setCueSaveLight(1, isOn);
		} else if (key
				.equals("soundplayerenable_cue_save_mode.2")) {
			boolean isOn = SystemPreferences.getInstance()
					.sp_isCueSaveModeEnabled(2);
			setCueSaveLight(2, isOn);
		} else if (key.equals("sp.change_vinyl_mode")) {
			// Vinyl mode on sets jog mode 1 for both decks, off sets jog mode 0, regardless of
			// each deck's previous jog mode.
			int mode = SystemPreferences.getInstance().isVinylMode() ? 1 : 0;
			
			MidiPreferences_BomeMidiTranslater.getInstance().setJogMode(1, mode);
			MidiPreferences_BomeMidiTranslater.getInstance().setJogMode(2, mode);
		}

	}

	private void bindBackToTop() {
		bind(ActionNames.ACTION_SP_BACK_TO_TOP, new BackToTopHandler(this));
	}
	   
	@Override
	protected final void bindCrossfaderAction() {
		bind(ActionNames.ACTION_MIXER_CROSSFADER, new CrossfaderHandler2(this));

	}

	/**
	 * The three EQ kill actions are bound to selection toggles; the mid and low handlers, defined
	 * below, flip the mixer channel's EQ mid and EQ low buttons.
	 */
	protected void bindEqKillActions() {

		bind(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new SelectionToggleHandler(this));
		bind(ActionNames.ACTION_MIXER_EQ_MID_KILL, new ToggleDeckTrackSelection(this));
		bind(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new ToggleDeckSecondarySelection(this));

	}

	private void bindMasterVolume() {
		// The master volume action goes to SetLevelFromStroke, which hands the raw 0..127 value to
		// the master volume panel.
		bind(ActionNames.ACTION_MIXER_MASTER_VOLUME, new SetLevelFromStroke(this));

	}
	private void bindFileAreaTreeMode() {
		bind(DenonHc4500MidiActions.ACTION_FA_ENABLE_TREE_MODE, new SetTreeModeByValue(this));
	}

	private void bindWishlistMode() {
		bind(DenonHc4500MidiActions.ACTION_SP_SWITCH_PL_WISHLIST_MODE, new ToggleWishlistMode(this));		
	}

	private static float square(float x) {
		return x * x;
	  }
	  private static float squareRoot(float x) {
		return (float) Math.sqrt(x);
	  }
	
	@Override
	protected final void bindActions() {

		// The superclass bindings are made first and this controller's bindings after them.
		super.bindActions();
		bindPitchFaderAction();
		bind(DenonHc4500MidiActions.ACTION_MIDI_KNOB, new KnobScrollHandler(this));
		bind(DenonHc4500MidiActions.ACTION_MIDI_KNOB_CLICK, new KnobButtonHandler(this));
		bind(DenonHc4500MidiActions.ACTION_SP_SWITCH_KNOB_MODE, new KnobModeAction(this));
		// The function keys switch is bound to JogSeekHandler.
		bind(DenonHc4500MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, new JogSeekHandler(this));

		bindCueLoad();

		bind(ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE, new CueSaveToggleAction(this));

		bindCueSaveModeAction();
		
		bind(DenonHc4500MidiActions.ACTION_PITCH_TIME_OR_RANGE, new DelayedPressAction(this));		
		bindPitchTimeOrRangeAction();
		
		bindMixerFocusActions();
		bindPlayerFocusActions();
		bindFocusActions();
		bindEffectActions();
		bind(ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER, new ChannelDisplayHandler(this));
		bind(ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, new DeckSourceHandler2(this));
		bind(ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, new DeckSourceAltHandler2(this));
		bind(ActionNames.ACTION_MIXER_EFFECTS_ONOFF, new DeckToggleHandler(this));
		bind(ActionNames.ACTION_MIXER_CONTROL_EFFECTS, new PitchAdjustAction(this));

		bind(DenonHc4500MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY, new BpmToggleAction(this));
		bindPitchTimeSwitch();
		
		bind(DenonHc4500MidiActions.ACTION_SP_TIME_BUTTON, new LongPressHandler(this));
		bind(DenonHc4500MidiActions.ACTION_SP_TIME_MODE, new TimeModeToggleAction(this));
		
		bindPlaylistActions();
		bindFaActions();
		bindFaScrollActions();
		bind(ActionNames.ACTION_PL_SCROLL, new ChannelSelectHandler2(this));

		bindNavigationActions();
		bind(DenonHc4500MidiActions.ACTION_FA_SCROLL, new TrackSelectHandler(this));

		bind(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new ChannelLoadHandler(this));
		bind(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new AuxOneHandler(this));
		bind(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new AuxTwoHandler(this));
		
		bindPitchTimeSwitch();
		
		bindDirectPlayActions();
		bind(ActionNames.ACTION_SP_DIRECT_PLAY, bindDirectPlay1());
		bind(ActionNames.ACTION_SP_DIRECT_PLAY2, bindDirectPlay2());
		
		bind(DenonHc4500MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, new FaTreeModeToggleAction(this));

		bind(DenonHc4500MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, new KnobTrackSelectHandler(this));
		
		bind(ActionNames.ACTION_FA_ADD_TO_PLAYLIST, new KnobLoadTrackHandler(this));
		
		bind(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, new PlaylistRefreshHandler(this));

		bind(DenonHc4500MidiActions.ACTION_MIDI_JOG_MODE, new JogModeCycleHandler(this));
		
		bindJogModeAction();
		
		bindJogModeStepAction();

		bindBackKeyAction();

		bind(DenonHc4500MidiActions.ACTION_BACK_KEY_STATE, new BackKeyAction(this));
		
	}

	/**
	 * The pitch fader goes to SetPitchFromStroke, which passes the fader's raw value to the deck's
	 * pitch control.
	 */
	@Override
	protected final void bindPitchFaderAction() {
		bind(ActionNames.ACTION_SP_PITCH_FADER, new SetPitchFromStroke(this));

	}

	/**
	 * Search forward and backward use the same handler class with opposite directions
	 * (TogglePlaybackA, TogglePlaybackB).
	 */
	@Override
	protected final void bindSearchForwardAction() {
		bind(ActionNames.ACTION_SP_SEARCH_FORWARD, new TogglePlaybackA(this));

	}

	@Override
	protected final void bindSearchBackwardAction() {
		bind(ActionNames.ACTION_SP_SEARCH_BACKWARD, new TogglePlaybackB(this));

	}

	/**
	 * Touching and releasing the jog wheel call beginVinylJog and endVinylJog on this controller
	 * through the two handlers.
	 */
	@Override
	public final void bindJogTouchOn() {
		bind(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON, new JogJumpHandler(this));
	}

	@Override
	public final void bindJogTouchOff() {
		bind(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogScrollHandler(this));
	}

	@Override
	protected final void bindJogwheel() {
		// All jog wheel movement goes through JogRouteHandler, which picks the handler from the
		// deck's jog mode each time.
		bind(ActionNames.ACTION_SP_JOGWHEEL, new JogRouteHandler(this));
	}

	private void bindVinylModeRouter() {
		bind(ActionNames.ACTION_SP_JOGWHEEL, new JogRouteHandler(this));

	}

	/**
	 * Handles jog mode 1: every tenth message gives a fixed step of +0.2 or -0.2 by direction,
	 * applied by a SetVolumeWorker for the deck.
	 */
	@Override
	protected final synchronized void onScratch(int deckIndex, MidiStroke stroke) {

		int midiValue = stroke.getShortMessage().getData2();
		double offset = 0d;
		SoundPlayerPanel deck = this.getDeck(deckIndex);
		
		// The counter is the same scratchAccumulator field onKnobRotate sums into, so knob turns
		// and jog messages change each other's count.
		scratchAccumulator++;
		
		// only every tenth message is handled
		if (scratchAccumulator < 10) 
			return;
		else 
			scratchAccumulator = 0;

		// Only the tenth message's value sets the direction: above 64 is +0.2, and 64 or below,
		// including the centre, is -0.2.
		if ((midiValue > 64)) {
			offset = 0.2d;
		} else {
			offset = -0.2d;
		}

		SetVolumeWorker setVolumeWorker = new SetVolumeWorker(this, deck, offset);
		setVolumeWorker.execute();
		
	}
	
	/**
	 * Sums each value's offset from the centre and acts once the sum reaches scratchThreshold
	 * either way, then starts counting again from zero.
	 */
	@Override
	protected final void onKnobRotate(int deckNr, MidiStroke stroke) {

		int value = stroke.getData2();		
		scratchAccumulator += value - this.midiCenterValue;
				
		// With the threshold of 200 and a steady value of 70 (+6 each), 33 messages reach 198 and
		// return; the 34th reaches 204 and acts. The value 64 adds nothing and never triggers.
		if (scratchAccumulator > -scratchThreshold && scratchAccumulator < scratchThreshold) {
			return;
		} else {
			scratchAccumulator = 0;
		}
		
		// The direction comes from the last value, not from the sign of the sum; the task runs
		// later on the Swing event thread.
		if (value > this.midiCenterValue) {
			SwingUtilities.invokeLater(new ChannelFaderResetTask(this, deckNr));
		} else {
			SwingUtilities.invokeLater(new ChannelMuteTask(this, deckNr));
		}
	}

	/**
	 * Handles jog mode 0 and other unknown modes: bends the deck by jogOffset plus a step of up to
	 * 50 on top of its key-lock tempo plus 100.
	 */
	@Override
	protected final synchronized void onPitchJog(int deckNr, MidiStroke stroke) {

		int midiValue = stroke.getShortMessage().getData2();
		double newCue;

		// Deck numbers are 1-based indexes into cueTimers, so deck 1 uses cueTimers[0]; the timer
		// is stopped during the change and started again below.
		javax.swing.Timer cueTimer = cueTimers[deckNr - 1];

		if (cueTimer.isRunning()) {
			cueTimer.stop();
		}
		SoundPlayerPanel deck = getDeck(deckNr);
		double currentCue = deck.getKeyLockTempo();
		currentCue += 100;

		if (midiValue > 64) {
			// Integer step for forward values: 127 gives 62 * 50 / 62 = 50, 96 gives 31 * 50 / 62
			// = 25, and 65 gives 0, which still adds jogOffset.
			int value = ((midiValue - 65) * (100 - 50)) / (127 - 65);
			newCue = currentCue + this.jogOffset + value;
		} else {
			// Backward step: 0 gives 64 * 50 / 64 = 50 and 32 gives 25; the centre 64 counts as
			// backward with step 0, so it still subtracts jogOffset.
			int value = (64 - midiValue) * 50 / 64;
			newCue = currentCue - this.jogOffset - value;
		}

		// Restarted after the new value is worked out, so the timer counts from the latest jog
		// message.
		cueTimer.start();

		// keymap mode 1 moves the cue level, otherwise the pitch is changed
		if (!MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels()
				&& deck.getPitchSwitchButton().getMode() == 1) {
			deck.getPlayer().setTimeStretch(newCue);
		} else {
			deck.getPlayer().setPitch((newCue));
		}
	}

	// The groups of bindings bindActions calls, made of the single bindings below.

	private void bindCueSaveModeAction() {
		bindCueSaveToggle();
	}

	private void bindPitchTimeOrRangeAction() {
		bindPitchTimeOrRange();
	}

	private void bindMixerFocusActions() {
		bindFlangerFocus();
		bindCutoffFocus();
		bindResonanceFocus();
	}

	private void bindPlayerFocusActions() {
		bindPlayerFocus1();
		bindPlayerFocus2();
	}

	private void bindFocusActions() {
		bindFileAreaTreeMode();
		bindWishlistMode();
	}

	private void bindEffectActions() {
		bindEffectsOnOff();
		bindControlEffects();
	}

	private void bindPlaylistActions() {
		bindPlaylistScroll();
		bindPlaylistLoad();
	}

	private void bindFaActions() {
		bindFaTreeTable();
		bindFaLoadPlaylist();
		bindFaAddToPlaylist();
		bindFaOpenGroup();
	}

	private void bindFaScrollActions() {
		bindFaScrollAction();
	}

	private void bindNavigationActions() {
		bindBackToTop();
		bindMasterVolume();
	}

	private void bindJogModeAction() {
		bindJogModeCycle();
	}

	private void bindJogModeStepAction() {
		bindJogModeStep();
	}

	private void bindBackKeyAction() {
		bindBackKey();
	}

	/** The cue point buttons: store or load the cue point (see storeOrLoadCue). */
	final void setDisplayMode(int deckNr, int cue) {
		storeOrLoadCue(deckNr, cue);
	}

	/** The deck panel of the deck number (see getDeck). */
	final SoundPlayerPanel getDeckPanel(int deckNr) {
		return getDeck(deckNr);
	}

	/** Blanks the deck's display: both text lines, the time and the counter. */
	final void clearDeckLcd(int deckNr) {
		lcdDisplay.writeTwoLines(deckNr, "", "");
		lcdDisplay.clearTimeDisplay(deckNr);
		lcdDisplay.clearCounter(deckNr);
	}

	/** The direct play button of deck 1 (see createDirectPlayAction). */
	private javax.swing.Action bindDirectPlay1() {
		return createDirectPlayAction();
	}

	/** The direct play button of deck 2 (see createDirectPlayAction). */
	private javax.swing.Action bindDirectPlay2() {
		return createDirectPlayAction();
	}

	private void bindPlaylistScroll() {
		bind(ActionNames.ACTION_PL_SCROLL, new ChannelSelectHandler2(this));
	}

	private void bindFaScrollAction() {
		bind(DenonHc4500MidiActions.ACTION_FA_SCROLL, new TrackSelectHandler(this));
	}

	private void bindPlaylistLoad() {
		bind(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new ChannelLoadHandler(this));
	}
	
	private void bindPlayerFocus1() {
		bind(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new AuxOneHandler(this));
	}
	
	private void bindPlayerFocus2() {
		bind(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new AuxTwoHandler(this));
	}
	private void bindFlangerFocus() {
		bind(ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER, new ChannelDisplayHandler(this));
	}
	
	private void bindCutoffFocus() {
		bind(ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, new DeckSourceHandler2(this));
	}
	private void bindResonanceFocus() {
		bind(ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, new DeckSourceAltHandler2(this));
	}
	private void bindEffectsOnOff() {
		bind(ActionNames.ACTION_MIXER_EFFECTS_ONOFF, new DeckToggleHandler(this));
	}
	private void bindControlEffects() {
		bind(ActionNames.ACTION_MIXER_CONTROL_EFFECTS, new PitchAdjustAction(this));
	}

	private void bindTimeMode() {
		bind(DenonHc4500MidiActions.ACTION_SP_TIME_MODE, new TimeModeToggleAction(this));
	}

	/**
	 * Binds the six load-cue actions to their own handlers, one per cue point.
	 */
	@Override
	protected final void bindCueLoad() {
		bind(DenonHc4500MidiActions.ACTION_SP_LOAD_CUEPOINT_1, new DisplayModeZeroAction(this));
		bind(DenonHc4500MidiActions.ACTION_SP_LOAD_CUEPOINT_2, new DisplayModeOneAction(this));
		bind(DenonHc4500MidiActions.ACTION_SP_LOAD_CUEPOINT_3, new DisplayModeTwoAction(this));
		bind(DenonHc4500MidiActions.ACTION_SP_LOAD_CUEPOINT_4, new DisplayModeThreeAction(this));
		bind(DenonHc4500MidiActions.ACTION_SP_LOAD_CUEPOINT_5, new DisplayModeFourAction(this));
		bind(DenonHc4500MidiActions.ACTION_SP_LOAD_CUEPOINT_6, new DisplayModeFiveAction(this));
	}

    /**
     * Stores or loads cue i for the deck depending on the deck's cue save mode.
     */
    protected final void storeOrLoadCue(int deckNr, int i) {
    	
        SoundPlayerPanel deck = getDeck(deckNr);

        // in cue save mode the position is stored and the mode is left, otherwise the cue is loaded
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckNr)) {
          deck.saveCue(i);
          // Save mode is a one-shot: it is switched off right after one store, so the next press
          // loads again.
          SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckNr, false);
        } else {
          deck.loadCue(i);
        }
      }

	protected void bindPitchTimeSwitch() {
		// The pitch/time switch action is bound to ButtonClickAction2.
		bind(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, new ButtonClickAction2(this));
	}

	private void bindCueSaveToggle() {
		bind(ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE, new CueSaveToggleAction(this));
	}
	
	private void bindPitchTimeOrRange() {
		bind(DenonHc4500MidiActions.ACTION_PITCH_TIME_OR_RANGE, new DelayedPressAction(this));
	}

	private void bindFaTreeTable() {
		bind(DenonHc4500MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, new FaTreeModeToggleAction(this));
	}
	
	private void bindBackKey() {
		bind(DenonHc4500MidiActions.ACTION_BACK_KEY_STATE, new BackKeyAction(this));		
	}
	
	private void bindKnobMode() {
		bind(DenonHc4500MidiActions.ACTION_SP_SWITCH_KNOB_MODE, new KnobModeAction(this));		
	}

	private void bindBpmDisplay() {
		bind(DenonHc4500MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY, new BpmToggleAction(this));
	}
	
	private void bindKnob() {
		bind(DenonHc4500MidiActions.ACTION_MIDI_KNOB, new KnobScrollHandler(this));
	}
	
	private void bindKnobClick() {
		bind(DenonHc4500MidiActions.ACTION_MIDI_KNOB_CLICK, new KnobButtonHandler(this));
	}
	
	private void bindFaLoadPlaylist() {
		bind(DenonHc4500MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, new KnobTrackSelectHandler(this));
	}

	private void bindFaAddToPlaylist() {
		bind(ActionNames.ACTION_FA_ADD_TO_PLAYLIST, new KnobLoadTrackHandler(this));
	}
	
	private void bindFaOpenGroup() {
		bind(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, new PlaylistRefreshHandler(this));
	}

	private void bindSpTimeButton() {
		bind(DenonHc4500MidiActions.ACTION_SP_TIME_BUTTON, new LongPressHandler(this));	    
	}

	private void bindJogModeCycle() {
		bind(DenonHc4500MidiActions.ACTION_MIDI_JOG_MODE, new JogModeCycleHandler(this));
	}
	
	private void bindJogModeStep() {
		bind(DenonHc4500MidiActions.ACTION_MIDI_JOG_MODE, new JogModeStepHandler(this));		
	}
	
	private void bindFunctionKeysMode() {
		bind(DenonHc4500MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, new JogSeekHandler(this));		
	}
	
	/** The function keys switch (JogSeekHandler): see toggleFunctionKeysMode. */
	static void toggleJogState(DenonLightController controller, int deckNr) {
		controller.toggleFunctionKeysMode(deckNr);
	}

	/**
	 * Flips function key mode between 0 and 1 in the preferences; any other stored mode is left as
	 * is.
	 */
	private void toggleFunctionKeysMode(int deckNr) {
		
		int fxMode = this.denonPreferences.getFunctionKeysMode(deckNr);
		
		switch (fxMode) {
		case 0:
			this.denonPreferences.setFunctionKeysMode(deckNr, 1);		
		break;
		case 1:
			this.denonPreferences.setFunctionKeysMode(deckNr, 0);
		break;
		default:
		break;
		}

	}

	

    // 0x4C makes the light blink
    private void setPlaybackLight(int deckNr, boolean state, boolean value) {
    		
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckNr == 1 ? 0 : 1, MidiMessageType.CONTROL_CHANGE.status, value ? 0x4C : (state ? 0x4a : 0x4b), 0x3b);
        sendStroke(stroke);

      }
    
	private void setCueSaveLight(int deckNr, boolean value) {
    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4D : 0x4E), 0x15);
		
		sendStroke(stroke);

	}

    private void setLoopLight(int deckNr, boolean value) {
    	
    	MidiStroke stroke = new MidiStroke();
    	stroke.setMidiValues(deckNr == 1 ? 0 : 1,
    			MidiMessageType.CONTROL_CHANGE.status, (value ? 0x4A : 0x4B), 0x04);
    	sendStroke(stroke);

    }

	private synchronized void onVinylJog(int deckNr, MidiStroke stroke) {

		double dt = stroke.getTime() - lastJogTime;

		if (dt == 0) {
			return;
		}

		dt -= 1000;
		dt = dt > maxJogGap ? maxJogGap : dt;
		dt = dt < 0 ? 0 : dt;
		
		javax.swing.Timer cueTimer = cueTimers[deckNr - 1];

		if (cueTimer.isRunning()) {
			cueTimer.stop();
		}

		int midiValue = stroke.getData2();
		SoundPlayerPanel deck = this.getDeck(deckNr);
		double currentCue = deck.getKeyLockTempo();

		double newCue = 0;
		int value;

		currentCue += 100;
		// slow movements (large dt) give smaller steps
		value = (int) ((1 - (dt / (double) maxJogGap)) * scratchMaxSteps);
		if (midiValue > 64) {
			newCue = currentCue + jogOffset + value;
		} else {
			newCue = currentCue - jogOffset - value;
		}

		cueTimer.start();

		if (!MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels()
				&& deck.getPitchSwitchButton().getMode() == 1) {
			deck.getPlayer().setTimeStretch(newCue);
		} else {
			deck.getPlayer().setPitch((newCue));
		}
		lastJogTime = stroke.getTime();
	}
	
	/**
	 * Handles jog mode 2: sets pitch or time stretch to an absolute value from this message alone,
	 * not relative to the current tempo.
	 */
	protected synchronized void onJogSeek(int deckNr, MidiStroke stroke) {
		int midiValue = stroke.getShortMessage().getData2();

		double newCue = 0;

		javax.swing.Timer cueTimer = cueTimers[deckNr - 1];

		if (cueTimer.isRunning()) {
			cueTimer.stop();
		}
		
		SoundPlayerPanel deck = this.getDeck(deckNr);

		deck.getKeyLockTempo();
		
		if (midiValue > 64) {
			// Integer arithmetic: 127 gives 62 * 350 / 64 = 339 and 65 gives 0.
			newCue = (midiValue - 65) * 350 / 64;
		} else {
			int value = (64 - midiValue) * 50 / 64;
			// Backward values give a negative setting: with jogOffset 0, the value 0 gives -50 and
			// 64 gives 0.
			newCue = (0.0 - jogOffset - value);
		}

		// the cue timer is not restarted here
		if (!MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels()
				&& deck.getPitchSwitchButton().getMode() == 1) {
			deck.getPlayer().setTimeStretch(newCue);
		} else {
			deck.getPlayer().setPitch((newCue));
		}
	}
	
	/**
	 * Steps the pitch by jogOffset plus a step that shrinks the longer it has been since the last
	 * step; unlike the other jog handlers it always sets pitch, never time stretch.
	 */
	protected synchronized void onJogStep(int deckNr, MidiStroke stroke) {
		
		// -1 marks no earlier step, so the first step measures from its own time and gets the
		// largest step.
		if (scratchStartTime == -1) {
			scratchStartTime = stroke.getTime();
		}		

		if (cueTimers[deckNr - 1].isRunning()) {
			cueTimers[deckNr - 1].stop();
		}

		int midiValue = stroke.getData2();
		SoundPlayerPanel deck = this.getDeck(deckNr);
		double currentCue = deck.getKeyLockTempo();

		double newCue = 0;
		long dt;
		int value;

		currentCue += 100;		

		// The gap since the last step is clamped to 0..10000 before it is inverted below.
		dt = stroke.getTime() - scratchStartTime;
		
		int maxDt = 10000;

		if (dt > maxDt) {
			dt = maxDt;
		}
		if (dt <= 0) {
			dt = 0;
		}
		
		// if dt is large, value is small
		dt = maxDt - dt; 
		// With scratchMaxSteps 5 the divisor is 2000: a gap of 0 gives 5, 3000 gives 7000 / 2000 =
		// 3, and 10000 or more gives 0.
		value = (int) (dt / (maxDt / scratchMaxSteps));

		if (midiValue > 64) {
			newCue = currentCue + jogOffset + value;
		} else {
			newCue = currentCue - jogOffset - value;
		}

		cueTimers[deckNr - 1].start();
				
		deck.getPlayer().setPitch(newCue);

		// The time of this step becomes the start for the next, so each step measures only the gap
		// since the one before.
		scratchStartTime = stroke.getTime();
	}
	
	/**
	 * Sends one button light to the device; used by the followLight listeners.
	 */
	@Override
	protected final void sendButtonState(MidiStroke stroke, boolean isDown) {

		// Without a receiver, with the MIDI manager closed or with no stroke, nothing is sent.
		if (this.midiReceiver == null || MidiManager.closed || stroke == null) {
			return;
		}

		// blinking strokes (0x4C) keep their value
        if (stroke.getData1() != 0x4C) {
            // The stroke object itself is changed, so a shared light stroke keeps the last on or
            // off command between sends.
            stroke.setData1(isDown ? 0x4A : 0x4B);
          }

		try {
			// nextMessageTime supplies the timestamp; a failed send is logged and dropped, and the
			// light keeps its previous state.
			this.midiReceiver.send(stroke.getShortMessage(), nextMessageTime());
		} catch (Exception ex) {
			logger.log(Level.WARNING, "", ex);
			return;
		}

	}

	/**
	 * Stops both refresh timers, clears every light and shows closing text on both displays.
	 */
	public final void readMidiMode() {

		// The timers are cancelled first so their tasks do not write to the display after it has
		// been cleared.
		if (lcdTimer1 != null) {
			lcdTimer1.cancel();
			lcdTimer1.purge();
		}
		if (lcdTimer2 != null) {
			lcdTimer2.cancel();
			lcdTimer2.purge();
		}

		this.clearAllLights();
		RuntimeInfo rt = new RuntimeInfo();
		// Outside the studio and pro demo builds the display says goodbye with the runtime's user
		// name; otherwise it shows the start text.
		if (!AudioEngine.isStudio() && !AudioEngine.isProVjDemo()) {
			DenonLcdDisplay.getInstance().scheduleLineText(1, "Goodbye",
					rt.userName);
			DenonLcdDisplay.getInstance().scheduleLineText(2, "Goodbye",
					rt.userName);
			return;
		}
		DenonLcdDisplay.getInstance().scheduleLineText(1, "Powered by", "DeckStudio");
		DenonLcdDisplay.getInstance().scheduleLineText(2, "Powered by", "DeckStudio");

	}

	/**
	 * Darkens each light on both channels with 0x4E for lights 1..0x41 (65 strokes) and 0x4B for
	 * lights 2..0x3D (60 strokes), then sends 0x48 for light 0x00; that makes 126 strokes per
	 * channel, 252 in all, before the display fields are cleared.
	 */
	private void clearAllLights() {
		
		MidiStroke stroke = new MidiStroke();
		for (int i = 0; i < 2; i++) {
			for (int j = 1; j <= 0x41; j++) {
				stroke.setMidiValues(i, MidiMessageType.CONTROL_CHANGE.status, 0x4E, j);
				sendStroke(stroke);
			}
			for (int j = 2; j <= 0x3D; j++) {
				stroke.setMidiValues(i, MidiMessageType.CONTROL_CHANGE.status, 0x4B, j);
				sendStroke(stroke);
			}
			stroke.setMidiValues(i, MidiMessageType.CONTROL_CHANGE.status, 0x48, 0x00);
			sendStroke(stroke);
		}
		
		// Time, special fields and counter are cleared through the display singleton for both
		// decks, whatever deck this controller drives.
		DenonLcdDisplay.getInstance().clearTimeDisplay(1);
		DenonLcdDisplay.getInstance().clearTimeDisplay(2);
		
		DenonLcdDisplay.getInstance().clearSpecialFields(1);
		DenonLcdDisplay.getInstance().clearSpecialFields(2);
		
		DenonLcdDisplay.getInstance().clearCounter(1);
		DenonLcdDisplay.getInstance().clearCounter(2);
	}	
	
	private void restartLcdTimers(boolean resetFx, boolean resetCrossfader) {
		// maintenance for first deck
		if (lcdTimeTask1 != null) {
			lcdTimeTask1.cancel();
		}
		if (lcdTimer1 != null) {
			lcdTimer1.cancel();
			lcdTimer1.purge();
		}
		
		lcdTimeTask1 = new DeckResetTaskOne(this);
		lcdTimer1 = new Timer("Denon-lcdTimeRefreshTimer1");
		lcdTimer1.schedule(lcdTimeTask1, 0, 100);
		// maintenance for second deck

		if (lcdTimeTask2 != null) {
			lcdTimeTask2.cancel();
		}
		lcdTimeTask2 = new DeckResetTaskTwo(this);
		if (lcdTimer2 != null) {
			lcdTimer2.cancel();
			lcdTimer2.purge();
		}
		lcdTimer2 = new Timer("Denon-lcdTimeRefreshTimer2");
		lcdTimer2.schedule(lcdTimeTask2, 0, 100);
	}

	/**
	 * Cancels each refresh timer that exists and then writes that deck's time once, so the display
	 * keeps the last time instead of freezing part-way through a task's update.
	 */
	public final void stopLcdTimers(boolean resetFx, boolean resetCrossfader) {
		
		if (lcdTimer1 != null) {
			lcdTimer1.cancel();
			lcdTimer1.purge();
			updateTimeDisplay(1);
		}
		if (lcdTimer2 != null) {
			lcdTimer2.cancel();
			lcdTimer2.purge();
			updateTimeDisplay(2);
		}
	}
	

/** The EQ mid kill of the deck's mixer channel: values above 64 flip it. */
static final class ToggleDeckTrackSelection extends MidiStrokeAction {
	/**
	 * The controller argument is not kept; the handler works only through the MixerPanel2
	 * singleton.
	 */
	ToggleDeckTrackSelection(DenonLightController m) {
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber) {
		// Deck 1 uses the left mixer section and every other number the right one.
		MixerModel strip = mixerDeckNumber == 1 ? MixerPanel2.getInstance().getLeftSection()
				: MixerPanel2.getInstance().getRightSection();
		javax.swing.AbstractButton button = strip.getEqMidButton();
		// Values of 64 or below are ignored and a missing button does nothing; each value above 64
		// flips the selection once.
		if (button != null && stroke.getData2() > 64) {
			button.setSelected(!button.isSelected());
		}
	}
}

/** The EQ low kill of the deck's mixer channel: values above 64 flip it. */
static final class ToggleDeckSecondarySelection extends MidiStrokeAction {
	ToggleDeckSecondarySelection(DenonLightController m) {
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber) {
		MixerModel strip = mixerDeckNumber == 1 ? MixerPanel2.getInstance().getLeftSection()
				: MixerPanel2.getInstance().getRightSection();
		javax.swing.AbstractButton button = strip.getEqLowButton();
		if (button != null && stroke.getData2() > 64) {
			button.setSelected(!button.isSelected());
		}
	}
}

/** The master volume knob: its value sets the master volume (as MasterVolumeHandler5 does). */
static final class SetLevelFromStroke extends MidiStrokeAction {
	/**
	 * The controller argument is not kept.
	 */
	SetLevelFromStroke(DenonLightController m) {
	}

	@Override
	public final void perform(MidiStroke stroke, int deckNr) {
		// The raw data value, 0 to 127, is passed as the volume with no scaling.
		MasterEffectsPanel.getInstance().getEqPanel().getVolumeGainPanel().setVolume(stroke.getData2());
	}
}

/** The pitch fader: its value (0..127, centre 64) sets the deck's pitch. */
static final class SetPitchFromStroke extends MidiStrokeAction {
	private final DenonLightController mixer;

	SetPitchFromStroke(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int deckNr) {
		SoundPlayerPanel deck = mixer.getDeck(deckNr);
		// An unknown deck number gives no deck and the stroke is ignored.
		if (deck != null) {
			deck.getPitchControl().setPitchFromMidi(stroke.getData2());
		}
	}
}

/**
 * The search buttons: each press (a value above 64) moves the deck's position by
 * FastRepeatTimerListener.SEARCH_STEP milliseconds, forward (A) or backward (B).
 */
static class TogglePlaybackA extends MidiStrokeAction {
	private final DenonLightController mixer;
	private final boolean forward;

	TogglePlaybackA(DenonLightController m) {
		this(m, true);
	}

	TogglePlaybackA(DenonLightController m, boolean forward) {
		mixer = m;
		this.forward = forward;
	}

	@Override
	public final void perform(MidiStroke stroke, int deckNr) {
		// Only values above 64 act; 64 and below do nothing.
		if (stroke.getData2() <= 64) {
			return;
		}
		SoundPlayerPanel deck = mixer.getDeck(deckNr);
		if (deck == null || deck.getTrack() == null) {
			return;
		}
		long step = forward ? FastRepeatTimerListener.SEARCH_STEP : -FastRepeatTimerListener.SEARCH_STEP;
		// Moving back past the start seeks to 0: from position 300 with a backward step larger
		// than 300 the target is clamped to 0. Forward seeks are not clamped here.
		deck.getPlayer().seek(Math.max(0L, deck.getPlayer().getPosition() + step));
	}
}

/** The search backward button (see TogglePlaybackA). */
static final class TogglePlaybackB extends TogglePlaybackA {
	TogglePlaybackB(DenonLightController m) {
		super(m, false);
	}
}

/** The jog wheel touched: in vinyl mode the deck is held for scratching. */
static final class JogJumpHandler extends MidiStrokeAction {
	private final DenonLightController mixer;

	JogJumpHandler(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int deckNr) {
		mixer.beginVinylJog(deckNr);
	}
}

/** The jog wheel let go: the scratch hold ends. */
static final class JogScrollHandler extends MidiStrokeAction {
	private final DenonLightController mixer;

	JogScrollHandler(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int deckNr) {
		mixer.endVinylJog(deckNr);
	}
}

/**
 * The jog wheel, routed by the deck's jog mode (see JogModeCycleHandler): mode 0 bends the
 * pitch, mode 1 (vinyl) scratches, mode 2 seeks.
 */
static final class JogRouteHandler extends MidiStrokeAction {
	private final DenonLightController mixer;

	JogRouteHandler(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int deckNr) {
		// Mode 1 goes to onScratch, 2 to onJogSeek, and 0 or any other value to onPitchJog.
		switch (MidiPreferences_BomeMidiTranslater.getInstance().getJogMode(deckNr)) {
			case 1:
				mixer.onScratch(deckNr, stroke);
				break;
			case 2:
				mixer.onJogSeek(deckNr, stroke);
				break;
			default:
				mixer.onPitchJog(deckNr, stroke);
				break;
		}
	}
}

/**
 * The browse knob: in tree mode it expands or collapses the file archive's group tree, otherwise
 * it moves the selection in the track table; the component gets focus first and the change runs
 * later on the Swing event thread.
 */
static final class TrackSelectHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    TrackSelectHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        final int value = stroke.getData2();
        if (this.mixer.denonPreferences.isEnableFATreeMode()) {
            final FileArchiveTree folder = FileArchivePanel.getInstance().getGroupTree();
            FocusContext.getInstance().focusComponent(folder);
            // Values at or above the centre expand, so 64 counts as forward here.
            if (value >= this.mixer.midiCenterValue) {
                SwingUtilities.invokeLater(new TreeExpandTask(this, folder));
            }
            else {
                SwingUtilities.invokeLater(new TreeCollapseTask(this, folder));
            }
        }
        else {
            final TrackTable list = FileArchivePanel.getInstance().getTableModel();
            FocusContext.getInstance().focusComponent(list);
            // Values below the centre move to the previous row; the centre 64 and above move to
            // the next.
            if (value < this.mixer.midiCenterValue) {
                SwingUtilities.invokeLater(new ListPrevTask(this, list));
            }
            else {
                SwingUtilities.invokeLater(new ListNextTask(this, list));
            }
        }
    }
}

/**
 * Handler to cycle the jog mode of both decks
 */
final class JogModeCycleHandler extends MidiStrokeAction {

	private DenonLightController mixer;

	// constructor
	JogModeCycleHandler(DenonLightController mixerDeck) {
		mixer = mixerDeck;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// Reads the mode of the deck that was pressed, but the new mode is written to both decks,
		// so both decks end up in the same mode.
		int jogMode = MidiPreferences_BomeMidiTranslater.getInstance().getJogMode(mixerDeckNumber);
        // Vinyl mode is read before this switch changes it, so the reset below depends on the mode
        // being left.
        boolean normalMode = !SystemPreferences.getInstance().isVinylMode();

		// Leaving vinyl mode, or pressing while it is on, blanks the display of each loaded player
		// and resets its pitch; unloaded players are left alone.
		if(!normalMode){
			SoundPlayerPanel dualSoundPlayer1 = DualSoundPlayer.getInstance().getPlayer1();
			SoundPlayerPanel dualSoundPlayer2 = DualSoundPlayer.getInstance().getPlayer2();

			if(dualSoundPlayer1.isLoaded()) {
				mixer.clearDeckLcd(dualSoundPlayer1.getIndex());
				dualSoundPlayer1.resetPitch();
			}

			if(dualSoundPlayer2.isLoaded()) {
				mixer.clearDeckLcd(dualSoundPlayer2.getIndex());
				dualSoundPlayer2.resetPitch();
			}
		}

		// Cycles 0 to 2, 2 to 1 and 1 to 0; going to 1 turns vinyl mode on and going to 0 turns it
		// off, while 0 to 2 leaves it unchanged. An unknown mode is written back to both decks as
		// it is.
		switch(jogMode) {
			case 0:
				jogMode = 2;
				break;
			case 1:
				jogMode = 0;
                SystemPreferences.getInstance().setVinylMode(false);
				break;
			case 2:
				jogMode = 1;
                SystemPreferences.getInstance().setVinylMode(true);
				break;
		}

		MidiPreferences_BomeMidiTranslater.getInstance().setJogMode(1,jogMode);
		MidiPreferences_BomeMidiTranslater.getInstance().setJogMode(2,jogMode);
	}
}

}
