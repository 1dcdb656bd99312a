/*
 * Deck controller mapping that connects MIDI action ids to handler objects and drives the
 * controller's lights. The constructor sets the tuning fields and builds the light strokes and
 * panel listeners in bindButtonListeners. It then switches every light off and relights the ones
 * that reflect current state. Handlers share state through package fields. effectModes holds each
 * deck's effect mode for EffectSelectHandler, EffectControlHandler and setJogState. The jog arrays
 * carry JogWheelHandler's positions from one message to the next. The bind overrides decide which
 * handler class answers each action id.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.Arrays;
import java.util.HashMap;

import javax.sound.midi.Receiver;

public final class MixerControlMapping extends AbstractDeckController {

	/**
	 * Indexed by deck number (1 or 2; slot 0 is unused). Each slot holds the deck's last high byte
	 * shifted left by 7, or -1 before one arrives.
	 */
	int[] jogHighBytes;
	/**
	 * Per deck, the last full 14-bit jog position, or -1 before the first one arrives.
	 */
	int[] jogLastPositions;
	
	/**
	 * Maps deck number to effect mode 0..2. Readers unbox the value without a null check, so every
	 * deck needs an entry.
	 */
	HashMap effectModes;

	private MidiStroke vinylStroke;
	/** Lights of the controller (set in bindButtonListeners). */
	MidiStroke vinylAltStroke;
	MidiStroke playStrokeOne;
	MidiStroke playStrokeTwo;
	MidiStroke cueStrokeOne;
	MidiStroke cueStrokeTwo;
	MidiStroke syncStrokeOne;
	MidiStroke syncStrokeTwo;
	MidiStroke masterStrokeOne;
	MidiStroke masterStrokeTwo;
	MidiStroke snapStrokeOne;
	MidiStroke snapStrokeTwo;
	MidiStroke pitchStrokeOne;
	MidiStroke pitchStrokeTwo;
	MidiStroke loopStrokeOne;
	MidiStroke loopStrokeTwo;
	MidiStroke searchStrokeOne;
	MidiStroke searchStrokeTwo;
	MidiStroke beatStrokeOne;
	MidiStroke beatStrokeTwo;
	MidiStroke toggleStrokeOne;
	MidiStroke toggleStrokeTwo;
	/** The buttons whose state toggleStrokeOne and toggleStrokeTwo show; none are bound here. */
	javax.swing.AbstractButton toggleButtonOne;
	javax.swing.AbstractButton toggleButtonTwo;
	/** Centre value of the controller's faders. */
	int faderCenter;
	/** Time window of a scratch run. */
	long scratchWindowNanos;
	MidiStroke effectLedOneStroke;
	MidiStroke effectLedTwoStroke;
	MidiStroke effectSelectLedStroke;
	
	private FlangerButton deckOneButtonA;
	private FlangerButton deckTwoButtonA;
	private CueOffButton deckOneButtonB;
	private CueOffButton deckTwoButtonB;
	private ResonanceToggle deckOneButtonC;
	private ResonanceToggle deckTwoButtonC;

	/** Per deck (1, 2): true while its jog wheel is touched (the controller's deckFlags). */
	HashMap<Integer, Boolean> vinylTouched = deckFlags;

	int selectedDeck = 1;

	/** The sampler slot the sample select knob chose (0 is the first). */
	int selectedSlot = 0;


	public MixerControlMapping(Receiver receiver, int index) {
		super(receiver);
		// Arrays of size 3 let decks 1 and 2 index them directly.
		this.jogHighBytes = new int[3];
		this.jogLastPositions = new int[3];
		this.effectModes = new HashMap(2);

		this.useSmoothedScratch = false;
		this.faderCenter = 0;
		this.scratchThreshold = 14;
		this.scratchMaxSteps = 10;
		this.ledOnValue = 127;
		this.scratchWindowNanos = 127;
		this.tempoBaseBpm = 600;
		this.setTempoFactor(8.0D);
		this.setTimersSuspended(true);
		// -1 marks that no byte has arrived yet; JogWheelHandler tests for it before computing any
		// movement.
		Arrays.fill(this.jogHighBytes, -1);
		Arrays.fill(this.jogLastPositions, -1);
		int[] decks = {1, 2};

		// Seeds mode 0 for both decks, because setJogState, reached through resetLeds below,
		// unboxes these entries.
		for (int deck : decks) {
			this.effectModes.put(deck, 0);
		}

		// bindButtonListeners must run before resetLeds. It creates the strokes and fetches the
		// six panel buttons that resetLeds and setJogState use.
		this.bindButtonListeners();
		this.refreshButtonLights();
		this.resetLeds();
	}

	@Override
	protected final void bindButtonListeners() {
		// Every light stroke is a note-on whose data1 is the light's note. All notes set here lie
		// within 12..73, inside the 12..77 range that resetLeds switches off.
		this.vinylAltStroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 39);
		this.vinylStroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 73);
		this.playStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 12);
		this.playStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 46);
		this.cueStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 13);
		this.cueStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 47);
		this.syncStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 14);
		this.syncStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 48);
		this.masterStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 16);
		this.masterStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 50);
		this.snapStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 15);
		this.snapStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 49);
		this.pitchStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 22);
		this.pitchStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 56);
		this.loopStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 34);
		this.loopStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 68);
		this.searchStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 31);
		this.searchStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 65);
		this.beatStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 32);
		this.beatStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 66);
		this.toggleStrokeOne = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 43);
		this.toggleStrokeTwo = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 45);
		this.effectLedOneStroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 27);
		this.effectLedTwoStroke = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 61);
		this.effectSelectLedStroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 18);
		super.bindButtonListeners();

		// Attaches a listener to each of the six left and right section buttons that setJogState
		// checks for the three effect modes.
		MixerPanel leftPanel =  MixerPanel2.getInstance().getLeftSection();
		MixerPanel rightPanel =  MixerPanel2.getInstance().getRightSection();
		this.deckOneButtonA = leftPanel.getFlangerButton();
		this.deckOneButtonA.addObservableButtonListener(new PlaylistOneStateListener(this));
		this.deckTwoButtonA = rightPanel.getFlangerButton();
		this.deckTwoButtonA.addObservableButtonListener(new ModeZeroStateListener(this));
		this.deckOneButtonB = leftPanel.getCueOffButton();
		this.deckOneButtonB.addObservableButtonListener(new ModeOneActiveListener(this));
		this.deckTwoButtonB = rightPanel.getCueOffButton();
		this.deckTwoButtonB.addObservableButtonListener(new ModeTwoActiveListener(this));
		this.deckOneButtonC = leftPanel.getResonanceToggle();
		this.deckOneButtonC.addObservableButtonListener(new ModeOneAltActiveListener(this));
		this.deckTwoButtonC = rightPanel.getResonanceToggle();
		this.deckTwoButtonC.addObservableButtonListener(new ModeTwoAltActiveListener(this));

		PanelRegistry registry;
		SkinnedButton2[] buttons = (registry = PanelRegistry.getInstance()).samplerPanel.getPanelContent().getButtons();

		// Links at most eight sampler buttons to light notes. Indices 0-3 get notes 18-21 and
		// indices 4-7 get 52-55; for example, index 5 gives 48 + 5 = 53.
		for(int index = 0; index < 8 && index < buttons.length; ++index) {
			int note;
			if(index < 4) {
				note = 18 + index;
			} else {
				note = 48 + index;
			}

			buttons[index].addChangeListener(new ButtonToggleListener(this, note));
		}

	}

	@Override
	protected final void bindActions() {
		// The three effect handlers bound below all get this same instance, so they read and write
		// one shared effectModes map.
		super.bindActions();
		this.bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterCueHandler(this));
		this.bindPflMix();
		this.bindTalkover();
		this.bindAction(VMS4Action.ACTION_MIXER_EFFECT_SELECT, new EffectSelectHandler(this));
		bindAction(VMS4Action.ACTION_MIXER_EFFECT_CONTROL, new EffectControlHandler(this));
		bindAction(VMS4Action.ACTION_MIXER_EFFECT_ONOFF, new ModeDependentToggleHandler(this));
		this.bindSamplePlayer();
	}

	private void bindMasterVolume() {
		this.bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterCueHandler(this));
	}

	@Override
	protected final void bindPan() {
		this.bindAction(ActionIds.ACTION_MIXER_PAN, new DualDeckLevelHandler(this));
	}

	@Override
	protected final void bindCrossfader() {
		this.bindAction(ActionIds.ACTION_MIXER_CROSSFADER, new CrossfaderHandler(this));
	}

	@Override
	protected final void bindJogWheel() {
		// JogWheelHandler reads this instance's jog arrays and calls back into adjustEq,
		// setJogPosition, scratchDeck, nudgeDeck and onJogWheel.
		this.bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogWheelHandler(this));
	}

	@Override
	protected final void bindVinylToggle() {
		// The handler flips the vinyl preference, then calls refreshVinylState on this instance to
		// update the lights.
		this.bindAction(ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE, new VinylModeToggleHandler(this));
	}

	private void bindEffects() {
		this.bindAction(VMS4Action.ACTION_MIXER_EFFECT_SELECT, new EffectSelectHandler(this));
		this.bindAction(VMS4Action.ACTION_MIXER_EFFECT_CONTROL, new EffectControlHandler(this));
		this.bindAction(VMS4Action.ACTION_MIXER_EFFECT_ONOFF, new ModeDependentToggleHandler(this));
	}

	@Override
	public final void bindSamplePlayer() {
		super.bindSamplePlayer();
		// Adds sampler slot selection and sample triggering on top of the base sampler bindings.
		this.bindAction(VMS4Action.ACTION_SAMPLEPLAYER_SELECT, new SlotSelectHandler(this));
		this.bindAction(VMS4Action.ACTION_SAMPLEPLAYER_ONOFF, new SlotSampleTriggerHandler(this));
	}

	@Override
	protected final void bindPitchFader() {
		final InvertedLevelHandler handler = new InvertedLevelHandler(this);
		this.bindAction(ActionIds.ACTION_SP_PITCH_FADER, handler);
	}

	@Override
	protected final void bindPitchUp() {
		this.bindAction(ActionIds.ACTION_SP_PITCH_VALUE_UP, new ChannelResetHandler(this));
	}

	@Override
	protected final void bindPitchDown() {
		final PlayHandler handler = new PlayHandler(this);
		this.bindAction(ActionIds.ACTION_SP_PITCH_VALUE_DOWN, handler);
	}

	@Override
	protected final void bindMute() {
		final ChannelSelectHandler handler = new ChannelSelectHandler(this);
		this.bindAction(ActionIds.ACTION_MIXER_MUTE, handler);
	}

	@Override
	protected final void bindGain() {
		final GainKnobHandler handler = new GainKnobHandler(this);
		this.actionMap.put(ActionIds.ACTION_MIXER_GAIN, handler);
	}

	@Override
	protected final void bindEq() {
		final EqHighKnobHandler high = new EqHighKnobHandler(this);
		this.actionMap.put(ActionIds.ACTION_MIXER_EQ_HIGH, high);
		final EqMidKnobHandler mid = new EqMidKnobHandler(this);
		this.actionMap.put(ActionIds.ACTION_MIXER_EQ_MID, mid);
		final EqLowKnobHandler low = new EqLowKnobHandler(this);
		this.actionMap.put(ActionIds.ACTION_MIXER_EQ_LOW, low);
	}

	protected void bindEqKills() {
		final FirstModeToggleHandler high = new FirstModeToggleHandler(this);
		this.bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, high);
		final SecondModeToggleHandler mid = new SecondModeToggleHandler(this);
		this.bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, mid);
		final ThirdModeToggleHandler low = new ThirdModeToggleHandler(this);
		this.bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, low);
	}

	// deck values <= 0 refresh the effect LEDs of both decks
	final void setJogState(final int deck) {
		// The mode decides which button's state the deck's effect light shows: mode 0 the flanger
		// button, mode 1 the cue-off button, mode 2 the resonance toggle. Any other mode leaves
		// the light off.
		if (deck <= 1) {
			final int mode = (int) effectModes.get(1);
			this.sendButtonState(this.effectLedOneStroke, (mode == 0 && deckOneButtonA.isSelected())
					|| (mode == 1 && deckOneButtonB.isSelected()) || (mode == 2 && deckOneButtonC.isSelected()));
			// Deck 1 stops here; a deck value of 0 or below carries on and refreshes deck 2 as
			// well.
			if (deck > 0) {
				return;
			}
		}
		// A deck value of 2 or higher refreshes only the second deck's light.
		if (deck >= 2 || deck <= 0) {
			final int mode = (int) effectModes.get(2);
			this.sendButtonState(this.effectLedTwoStroke, (mode == 0 && deckTwoButtonA.isSelected())
					|| (mode == 1 && deckTwoButtonB.isSelected()) || (mode == 2 && deckTwoButtonC.isSelected()));
		}
	}

	@Override
	public final void refreshVinylState() {
		// Both vinyl lights follow the same stored preference.
		final boolean vinyl = SystemPreferences.getInstance().isVinylMode();
		this.sendButtonState(this.vinylAltStroke, vinyl);
		this.sendButtonState(this.vinylStroke, vinyl);
	}

	private void refreshSampleLeds() {
		if (this.toggleButtonOne != null) {
			this.sendButtonState(this.toggleStrokeOne, this.toggleButtonOne.isSelected());
		}
		if (this.toggleButtonTwo != null) {
			this.sendButtonState(this.toggleStrokeTwo, this.toggleButtonTwo.isSelected());
		}
	}

	private void resetLeds() {
		final MidiStroke stroke = new MidiStroke();
		// Switches off every light note from 12 to 77 by sending a note-on with value 0, reusing
		// one stroke. The lines after the loop relight the effect, vinyl and toggle lights from
		// current state.
		for (int status = 12; status <= 77; ++status) {
			stroke.setMidiValues(0, MidiKeymap.STATUS_NOTE_ON, status, 0);
			this.sendMidiStroke(stroke);
		}
		// -1 makes setJogState refresh the effect lights of both decks.
		this.setJogState(-1);
		this.refreshVinylState();
		// The toggle buttons are not assigned in this class, so these sends happen only if
		// something else has set them.
		if (this.toggleButtonOne != null) {
			this.sendButtonState(this.toggleStrokeOne, this.toggleButtonOne.isSelected());
		}
		if (this.toggleButtonTwo != null) {
			this.sendButtonState(this.toggleStrokeTwo, this.toggleButtonTwo.isSelected());
		}
	}

	/** Jog mode 1: the wheel bends the deck's pitch while it turns (see bendDeck). */
	final void adjustEq(final int deck, final int delta) {
		this.bendDeck(deck, delta);
	}

	/** Jog mode 2: the wheel searches through the deck's track (see seekDeck). */
	final void setJogPosition(final int deck, final int delta) {
		this.seekDeck(deck, delta);
	}

	/** The talk-over key: the talk-over is on while the key is held (above the centre value). */
	private void bindTalkover() {
		this.bindAction(ActionIds.ACTION_MIXER_TALKOVER_MANUAL, new TalkoverKeyHandler(this));
	}

	/** Follows the talk-over key with the mixer's manual talk-over toggle. */
	private static final class TalkoverKeyHandler extends MidiStrokeAction {
		private final MixerControlMapping controller;

		TalkoverKeyHandler(final MixerControlMapping controller) {
			this.controller = controller;
		}

		@Override
		public final void perform(final MidiStroke stroke, final int deck) {
			// Each message sets the button outright rather than toggling it, so a missed release
			// is corrected by the next message.
			MixerPanel2.getInstance().getCrossfaderSection().getTalkoverSection().getTovButton()
					.setSelected(stroke.getData2() > this.controller.midiCenterValue);
		}
	}
}
