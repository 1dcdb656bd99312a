/*
 * Drives the mixer panel from a MIDI device by assigning the note strokes for buttons and their
 * LEDs, registering handlers in the action map, and sending LED states back. The constructor keeps
 * a fixed order: strokes are assigned first, then the lights are refreshed, then the slip LEDs are
 * sent from the decks' cue-start buttons. Handlers for EQ kills, master volume, effect knobs and
 * the pitch fader are set up in overridden hooks, and selectEqMode passes the EQ mode on to
 * setEqMode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

/**
 * Midi controller for the mixer.
 * 
 */
public final class MixerMidiController extends AbstractDeckController implements PlayerStateListener {

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke cueLedStroke;
   MidiStroke cueStroke;
   MidiStroke cutoffLedStroke;
   MidiStroke cutoffStroke;
   MidiStroke eqHighStroke;
   MidiStroke eqLowStroke;
   MidiStroke eqMidStroke;
   MidiStroke flangerLedStroke;
   MidiStroke flangerStroke;
   MidiStroke loadLedStroke;
   MidiStroke loadStroke;
   MidiStroke masterVolumeStroke;
   MidiStroke pitchBendLedStroke;
   MidiStroke pitchBendStroke;
   MidiStroke playLedStroke;
   MidiStroke playStroke;
   MidiStroke resonanceLedStroke;
   MidiStroke resonanceStroke;
   MidiStroke shiftLedStroke;
   MidiStroke shiftStroke;
   MidiStroke slipLedStroke;
   MidiStroke slipStroke;
   MidiStroke syncLedStroke;
   MidiStroke syncStroke;

	/**
	 * Static strokes with status 176 and controller numbers between 13 and 26, one set shared by
	 * all instances.
	 */
	private static MidiStroke ccStroke15 = new MidiStroke(0, 176, 15);
	private static MidiStroke ccStroke16 = new MidiStroke(0, 176, 16);
	private static MidiStroke ccStroke14 = new MidiStroke(0, 176, 14);
	private static MidiStroke ccStroke17 = new MidiStroke(0, 176, 17);

	private static MidiStroke ccStroke13 = new MidiStroke(0, 176, 13);
	private static MidiStroke ccStroke18 = new MidiStroke(0, 176, 18);
	private static MidiStroke ccStroke22 = new MidiStroke(0, 176, 22);
	private static MidiStroke ccStroke26 = new MidiStroke(0, 176, 26);

	public MixerMidiController(Receiver pMidiReceiver, int pActivePlayer) {
		super(pMidiReceiver);
		// Must run before readMidiMode, which sends slipStroke and slipLedStroke; both stay null
		// until this assigns them.
		bindButtonListeners();
		refreshButtonLights();
		readMidiMode();
	}

	private void readMidiMode() {
		refreshVinylState();
		// The left deck's cue-start state goes out on slipStroke and the right deck's on
		// slipLedStroke.
		sendButtonState(slipStroke, getLeftDeck().getCueStartButton().isSelected());
		sendButtonState(slipLedStroke, getRightDeck().getCueStartButton().isSelected());
	}

	private void refreshStates() {
		// Resends the same two slip states as readMidiMode, without the vinyl refresh.
		sendButtonState(slipStroke, getLeftDeck().getCueStartButton().isSelected());
		sendButtonState(slipLedStroke, getRightDeck().getCueStartButton().isSelected());
	}
	
	@Override
	protected final void bindActions() {
		
		// EQ kills go through bindAction, while master volume is put into actionMap directly;
		// super.bindActions runs only after these four entries are in place.
		EqHighKillHandler4 eqHighKillHandler = new EqHighKillHandler4(this);
        bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, eqHighKillHandler);

        EqMidKillHandler3 eqMidKillHandler = new EqMidKillHandler3(this);
        bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, eqMidKillHandler);

        EqLowKillHandler2 eqLowKillHandler = new EqLowKillHandler2(this);
        bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, eqLowKillHandler);

        MasterVolumeHandler4 masterVolumeHandler = new MasterVolumeHandler4(this);
        actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, masterVolumeHandler);		
		
		super.bindActions();
		
	}
	
	/**
	 * Assigns the MIDI strokes of the buttons and their LEDs, then lets the
	 * superclass register its listeners.
	 */
	@Override
	protected final void bindButtonListeners() {

		// Every stroke uses first argument 0 and status 144; most LED notes are the button note
		// plus 60 (25 and 85, 1 and 61), while cutoff pairs 75 with 76 and the EQ and master
		// volume strokes have no LED.
		playStroke = new MidiStroke(0, 144, 25);
		playLedStroke = new MidiStroke(0, 144, 85);
		cueStroke = new MidiStroke(0, 144, 24);
		cueLedStroke = new MidiStroke(0, 144, 84);
		syncStroke = new MidiStroke(0, 144, 23);
		syncLedStroke = new MidiStroke(0, 144, 83);
		loadStroke = new MidiStroke(0, 144, 26);
		loadLedStroke = new MidiStroke(0, 144, 86);
		shiftStroke = new MidiStroke(0, 144, 27);
		shiftLedStroke = new MidiStroke(0, 144, 87);
		pitchBendStroke = new MidiStroke(0, 144, 1);
		pitchBendLedStroke = new MidiStroke(0, 144, 61);
		slipStroke = new MidiStroke(0, 144, 2);
		slipLedStroke = new MidiStroke(0, 144, 62);
		eqHighStroke = new MidiStroke(0, 144, 15);
		eqMidStroke = new MidiStroke(0, 144, 16);
		eqLowStroke = new MidiStroke(0, 144, 17);
		cutoffStroke = new MidiStroke(0, 144, 75);
		cutoffLedStroke = new MidiStroke(0, 144, 76);
		masterVolumeStroke = new MidiStroke(0, 144, 7);
		resonanceStroke = new MidiStroke(0, 144, 4);
		resonanceLedStroke = new MidiStroke(0, 144, 64);
		flangerStroke = new MidiStroke(0, 144, 3);
		flangerLedStroke = new MidiStroke(0, 144, 63);
		
		// Runs after all the assignments, so any stroke field it reads is already set.
		super.bindButtonListeners();
	}

	@Override
	protected final void registerCutoffHandler() {
		// Each effect hook puts one handler into actionMap under its own effect id.
		EffectCutoffHandler cutoffHandler = new EffectCutoffHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF, cutoffHandler);
	}
	
	@Override
	protected final void registerFlangerHandler() {
        EffectFlangerHandler flangerHandler = new EffectFlangerHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_FLANGER, flangerHandler);
	}

	@Override
	protected final void registerResonanceHandler() {
	    EffectResonanceHandler resonanceHandler = new EffectResonanceHandler(this);
	    actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE, resonanceHandler);		
	}

	@Override
	protected final void registerPitchFader() {
		// The handler keeps this controller so that its runnable can look up the deck by player
		// number.
		PitchFaderHandler5 pitchFaderHandler = new PitchFaderHandler5(this);
		bindAction(ActionIds.ACTION_SP_PITCH_FADER, pitchFaderHandler);
	}

	/**
	 * Registers the same three EQ kill handlers, under the same ids, as bindActions does.
	 */
	private void registerEqKillHandlers() {
        EqHighKillHandler4 eqHighKillHandler = new EqHighKillHandler4(this);
        bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, eqHighKillHandler);

        EqMidKillHandler3 eqMidKillHandler = new EqMidKillHandler3(this);
        bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, eqMidKillHandler);

        EqLowKillHandler2 eqLowKillHandler = new EqLowKillHandler2(this);
        bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, eqLowKillHandler);
    }

	/**
	 * Puts in the same master volume entry that bindActions adds.
	 */
	private void registerMasterVolumeHandler() {
        MasterVolumeHandler4 masterVolumeHandler = new MasterVolumeHandler4(this);
        actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, masterVolumeHandler);		
	}
	
	/**
	 * The EQ / effects switch of the console panel (EqModeListener2): 0 lets the EQ knobs move the
	 * equalizer, other values the effects (see eqMode).
	 */
	static void selectEqMode(int mode) {
		// Static, so the switch can be set without a controller instance; the mode is passed on
		// unchanged.
		setEqMode(mode);
	}
}
