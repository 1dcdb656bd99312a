/*
 * Drives the Vestax TR1 from the player side: it binds the handlers in this package to action ids,
 * creates the outgoing strokes that light buttons on the controller, and hooks listeners onto each
 * player's cue start and pitch reset buttons so their state changes are sent back. Construction
 * runs in a fixed order: actions are bound, then strokes are created and listeners attached, then
 * lights and the effect and focus state are sent. The handlers reach its package-private fields
 * and send methods through the owner reference they are given.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.sound.midi.Receiver;

/**
 * Solvato MIDI receiver for the Vestax TR1 controller.
 */
public final class VestaxTr1Receiver extends AbstractDeckController {

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke cutoffStroke1;
    MidiStroke cutoffStroke2;
    MidiStroke flangerStroke1;
    MidiStroke flangerStroke2;
    MidiStroke resonanceStroke1;
    MidiStroke resonanceStroke2;
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke cutoffOnOffStroke1;
	MidiStroke cutoffOnOffStroke2;
	MidiStroke deck1Aux2Stroke;
	MidiStroke deck1AuxStroke;
	ObservableButton deck1Button;
	MidiStroke deck1CueStroke;
	MidiStroke deck1LoopActivateStroke;
	MidiStroke deck1LoopInStroke;
	MidiStroke deck1LoopOutStroke;
	MidiStroke deck1MonitorStroke;
	MidiStroke deck1PitchTimeStroke;
	MidiStroke deck1PlayStroke;
	MidiStroke deck1SampleSlot1Stroke;
	MidiStroke deck1SampleSlot2Stroke;
	MidiStroke deck1SampleSlot3Stroke;
	MidiStroke deck1SampleSlot4Stroke;
	MidiStroke deck1SyncStroke;
	ObservableButton deck1ToggleButton;
	MidiStroke deck2AuxStroke;
	ObservableButton deck2Button;
	MidiStroke deck2CueStroke;
	MidiStroke deck2LoopActivateStroke;
	MidiStroke deck2LoopInStroke;
	MidiStroke deck2LoopOutStroke;
	MidiStroke deck2MonitorStroke;
	MidiStroke deck2PitchTimeStroke;
	MidiStroke deck2PlayStroke;
	MidiStroke deck2SampleSlot1Stroke;
	MidiStroke deck2SampleSlot2Stroke;
	MidiStroke deck2SampleSlot3Stroke;
	MidiStroke deck2SampleSlot4Stroke;
	MidiStroke deck2SyncStroke;
	ObservableButton deck2ToggleButton;
	MidiStroke flangerOnOffStroke1;
	MidiStroke flangerOnOffStroke2;
	MidiStroke resonanceOnOffStroke1;
	MidiStroke resonanceOnOffStroke2;


	// **** ATTRIBUTES ****//
	MidiStroke focusPlayer1Stroke = null;
	MidiStroke focusPlayer2Stroke = null;
	

	/**
	 * Toggle strokes use note 74 and are sent by ToggleStroke1Listener and ToggleStroke2Listener
	 * when a player's cue start button changes state.
	 */
	MidiStroke deck1ToggleStroke;
	MidiStroke deck2ToggleStroke;
	
	
	/**
	 * Button strokes use note 71 and are sent by DelayedButtonListener1 and
	 * DelayedButtonListener2, which wait 100 ms before sending the pitch reset button state.
	 */
	MidiStroke deck1ButtonStroke;
	MidiStroke deck2ButtonStroke;
    

	


	// **** INIT ****//
	public VestaxTr1Receiver(Receiver rcv, int rcvID) {
		super(rcv);
		bindActions();
		// Strokes are created here, after actions are bound; the light and mode steps that follow
		// send them, so those steps must come after this call.
		bindButtonListeners();
		
		refreshButtonLights();

		// Runs last because it sends focusPlayer1Stroke or focusPlayer2Stroke, which stay null
		// until bindButtonListeners assigns them.
		readMidiMode();
	}

	// **** MAPPINGS ****//
	@Override
	protected final void bindActions() {
		// Superclass bindings run first, then this controller's own handlers are bound.
		super.bindActions();
		bindTrackActions();
		bindPitchFaderAction();
		
		
		// registerMasterVolume puts into actionMap directly, so the map must already exist when
		// bindActions runs.
		registerMasterVolume();
		registerFocusSwitch();
		registerPitchRange();

	}

	/**
	 * read FX and focus
	 */
	private void readMidiMode() {
		// read mode
		refreshVinylState();

		// Each effect on/off stroke is sent once so the controller shows effect state at start; a
		// send is skipped while its stroke is null.
		if (flangerOnOffStroke1 != null) {
			sendMidiStroke(flangerOnOffStroke1);
		}
		if (flangerOnOffStroke2 != null) {
			sendMidiStroke(flangerOnOffStroke2);
		}

		// cutoff on/off
		if (cutoffOnOffStroke1 != null) {
			sendMidiStroke(cutoffOnOffStroke1);
		}
		if (cutoffOnOffStroke2 != null) {
			sendMidiStroke(cutoffOnOffStroke2);
		}

		// resonance on/off
		if (resonanceOnOffStroke1 != null) {
			sendMidiStroke(resonanceOnOffStroke1);
		}
		if (resonanceOnOffStroke2 != null) {
			sendMidiStroke(resonanceOnOffStroke2);
		}
		// focus
		if (MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer() == 1) {
			// Focused player 1 lights focusPlayer1Stroke; any other value, not just 2, falls
			// through to focusPlayer2Stroke.
			sendMidiStroke(focusPlayer1Stroke);
		} else {
			sendMidiStroke(focusPlayer2Stroke);
		}
	}

	private void refreshLeds() {
		if (flangerStroke1 != null) {
			sendMidiStroke(flangerOnOffStroke1);
		}
		if (flangerStroke2 != null) {
			sendMidiStroke(flangerOnOffStroke2);
		}
		// cutoff on/off
		if (cutoffStroke1 != null) {
			sendMidiStroke(cutoffOnOffStroke1);
		}
		if (cutoffStroke2 != null) {
			sendMidiStroke(cutoffOnOffStroke2);
		}
		// resonance on/off
		if (resonanceStroke1 != null) {
			sendMidiStroke(resonanceOnOffStroke1);
		}
		if (resonanceStroke2 != null) {
			sendMidiStroke(resonanceOnOffStroke2);
		}
	}
	/**
	 * Creates the outgoing strokes with status 144, the MIDI note-on status, reusing the note
	 * numbers the keymap binds for input (play 84, cue 85, sync 79 and so on), with first argument
	 * 0 for deck one and 1 for deck two; super.bindButtonListeners runs only at the end, once all
	 * strokes exist.
	 */
	@Override
	protected final void bindButtonListeners() {
		
		deck1PlayStroke = new MidiStroke(0,144,84);
	    deck2PlayStroke = new MidiStroke(1,144,84);
	    
	    deck1CueStroke = new MidiStroke(0,144,85);
	    deck2CueStroke = new MidiStroke(1,144,85);
	    
	    deck1SyncStroke = new MidiStroke(0,144,79);
	    deck2SyncStroke = new MidiStroke(1,144,79);
	    
	    deck1PitchTimeStroke = new MidiStroke(0,144,75);
	    deck2PitchTimeStroke = new MidiStroke(1,144,75);
	    
	    deck1LoopActivateStroke = new MidiStroke(0,144,76);
	    deck2LoopActivateStroke = new MidiStroke(1,144,76);
	    
	    deck1LoopInStroke = new MidiStroke(0,144,88);
	    deck1LoopOutStroke = new MidiStroke(0,144,87);
	    deck2LoopInStroke = new MidiStroke(1,144,88);
	    deck2LoopOutStroke = new MidiStroke(1,144,87);
	    
	    deck1ToggleStroke = new MidiStroke(0,144,74);
	    deck2ToggleStroke = new MidiStroke(1,144,74);
	    
	    // Each player's cue start button gets a toggle listener that sends deck1ToggleStroke or
	    // deck2ToggleStroke with the new on/off state.
	    deck1ToggleButton = DualSoundPlayer.getInstance().getPlayer1().getCueStartButton();
	    if (deck1ToggleStroke != null) {
	    	deck1ToggleButton.addObservableButtonListener(new ToggleStroke1Listener(this));
	    }
	    deck2ToggleButton = DualSoundPlayer.getInstance().getPlayer2().getCueStartButton();
	    if (deck2ToggleStroke != null) {
	    	deck2ToggleButton.addObservableButtonListener(new ToggleStroke2Listener(this));
	    }
	    
	    deck1ButtonStroke = new MidiStroke(0,144,71);
	    deck2ButtonStroke = new MidiStroke(1,144,71);

	    // The pitch reset buttons get the delayed listeners, which sleep 100 ms on the notifying
	    // thread before sending deck1ButtonStroke or deck2ButtonStroke.
	    deck1Button = DualSoundPlayer.getInstance().getPlayer1().getPitchResetButton();
	    if (deck1ButtonStroke != null) {
	            deck1Button.addObservableButtonListener(new DelayedButtonListener1(this));
	    }
	        deck2Button = DualSoundPlayer.getInstance().getPlayer2().getPitchResetButton();
	    if (deck2ButtonStroke != null) {
	    	deck2Button.addObservableButtonListener(new DelayedButtonListener2(this));
	    }
	    
	    deck1MonitorStroke = new MidiStroke(0,144,86);
	    deck2MonitorStroke = new MidiStroke(1,144,86);
		
	    // Effect on/off strokes use notes 61 to 63 for deck one and 60 to 62 for deck two, the
	    // same on/off notes the keymap binds; readMidiMode sends them at startup.
	    flangerOnOffStroke1 = new MidiStroke(5, 144, 61);
		resonanceOnOffStroke1 = new MidiStroke(5, 144, 63);
		cutoffOnOffStroke1 = new MidiStroke(5, 144, 62);
	    
	    flangerOnOffStroke2 = new MidiStroke(6, 144, 60);
		cutoffOnOffStroke2 = new MidiStroke(6, 144, 61);
		resonanceOnOffStroke2 = new MidiStroke(6, 144, 62);
	    
	    deck1AuxStroke = new MidiStroke(0,144,58);
	    deck1Aux2Stroke = new MidiStroke(0,144,56);
	    deck2AuxStroke = new MidiStroke(1,144,58);
	    
	    
	    // Sample slot strokes use the keymap's four-argument form with notes 77, 78, 89 and 90.
	    deck1SampleSlot1Stroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 77);
	    deck1SampleSlot2Stroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 78);
	    deck1SampleSlot3Stroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 89);
	    deck1SampleSlot4Stroke = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 90);
	    deck2SampleSlot1Stroke = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 77);
	    deck2SampleSlot2Stroke = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 78);
	    deck2SampleSlot3Stroke = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 89);
	    deck2SampleSlot4Stroke = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 90);
	    // Focus strokes are sent by FocusSwitchHandler when the focused player changes and by
	    // readMidiMode at startup.
	    focusPlayer1Stroke = new MidiStroke(1, 8, MidiKeymap.STATUS_NOTE_ON, 104, 0);
		focusPlayer2Stroke = new MidiStroke(2, 8, MidiKeymap.STATUS_NOTE_ON, 104, 1);
	    super.bindButtonListeners();
	    
	}
	
	/**
	 * Bind monitor absolute
	 */
	@Override
	protected final void bindMonitorAction() {
		// MonitorHandler receives controller 29 from the master section and moves both monitor
		// knobs on the Swing thread.
		bindAction(ActionIds.ACTION_MIXER_MONITOR, new MonitorHandler(this));
	}
	
	/**
	 * Bind pitch fader
	 */
	@Override
	protected final void bindPitchFaderAction() {
		// PitchFaderHandler6 keeps this receiver so its runnable can reach getDeck and
		// midiCenterValue.
		bindAction(ActionIds.ACTION_SP_PITCH_FADER, new PitchFaderHandler6(this));
	}
	

	/**
	 * Register master volume absolute
	 */
	private void registerMasterVolume() {
		// volume gain fader
		MasterVolumeHandler6 m = new MasterVolumeHandler6(this);
		// Stored with actionMap.put instead of bindAction; MasterVolumeHandler6 sets the master
		// fader straight from the incoming value.
		actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, m);
	}

	/**
	 * Register FOCUS
	 */
	private void registerFocusSwitch() {
		FocusSwitchHandler p = new FocusSwitchHandler(this);
		// Bound under ActionDefinition, the same key the keymap uses for notes 104 and 105.
		bindAction(ActionDefinition.ACTION_SWITCH_FOCUSED_PLAYER, p);

	}
	/**
	 * register Pitch range change
	 */
	private void registerPitchRange() {
		PitchRangeHandler3 p = new PitchRangeHandler3(this);
		// Bound under the ActionDefinition key that the keymap's two pitch range pitch bend
		// strokes map to.
		bindAction(ActionDefinition.ACTION_MIXER_CHANGE_PITCH_RANGE, p);

	}

	

	

}
