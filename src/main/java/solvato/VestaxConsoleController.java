/*
 * Drives a two-deck MIDI console by building MidiStroke objects for its buttons and registering
 * action objects for deck, loop, effect and focus work. It keeps per-deck jog state in maps keyed
 * 1 and 2. The constructor builds the strokes in bindButtonListeners before it refreshes lights or
 * sends loop strokes. Jog strokes go to a DeckStrokeAction2, while beginVinylJog and endVinylJog
 * bracket a jog touch and, in jog mode 2, save the position and reset the pitch. preferenceChange
 * switches both decks' jog mode when the vinyl preference changes and echoes the state to two
 * button lights.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

public final class VestaxConsoleController 
extends AbstractDeckController
implements PlayerStateListener {

    // Jog state (declared from its use), per deck 1 and 2.
    /** Whether the deck's jog wheel is touched. */
    java.util.HashMap<Integer, Boolean> jogTouched = new java.util.HashMap<Integer, Boolean>();
    /** Whether the deck's shift button is held. */
    java.util.HashMap<Integer, Boolean> shiftHeld = new java.util.HashMap<Integer, Boolean>();
    /** Time of the deck's last jog stroke; -1 after the scratch ends. */
    java.util.HashMap<Integer, Long> lastJogTime = new java.util.HashMap<Integer, Long>();
    /** The deck's play position when its vinyl scratch began. */
    java.util.HashMap<Integer, Long> vinylStartPositions = new java.util.HashMap<Integer, Long>();
    {
        // Runs after super(output) returns and before the constructor body, so any code reached
        // from the superclass constructor would see these maps as null. Both decks start untouched
        // and unshifted, with no jog time (-1) and a start position of 0.
        for (int deck = 1; deck <= 2; deck++) {
            jogTouched.put(deck, false);
            shiftHeld.put(deck, false);
            lastJogTime.put(deck, -1L);
            vinylStartPositions.put(deck, 0L);
        }
    }

    // The jog routines DeckStrokeAction2 picks by mode.

    /** A jog turn on a playing deck: bends the pitch. */
    final void handleCueStroke(int deck, MidiStroke stroke) {
        onPitchJog(deck, stroke);
    }

    /** A jog turn on a deck that does not play: moves the play position. */
    final void handlePlayStroke(int deck, MidiStroke stroke) {
        // Shares onJogSeek with handleEncueStroke, so a deck that is not playing and MIDI mode 2
        // move the position the same way.
        onJogSeek(deck, stroke);
    }

    /** Jog mode 1: scratches. */
    final void handleVinylStroke(int deck, MidiStroke stroke) {
        onScratch(deck, stroke);
    }

    /** MIDI mode 2: searches through the track. */
    final void handleEncueStroke(int deck, MidiStroke stroke) {
        onJogSeek(deck, stroke);
    }


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    javax.swing.Action loopActivateBinding;
    javax.swing.Action loopInBinding;
    javax.swing.Action loopOutBinding;
    javax.swing.Action loopRange4Binding;
    javax.swing.Action loopRangeDecreaseBinding;
    javax.swing.Action loopRangeIncreaseBinding;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke vinylModeAltStroke;
    // Lights, controls and settings this controller assigns in its constructor and bind methods.
    MidiStroke browseStroke;
    MidiStroke cueStroke;
    MidiStroke effectOffStroke;
    MidiStroke effectOnStroke;
    MidiStroke filterStroke;
    MidiStroke gainStroke;
    MidiStroke jogTouchStroke;
    MidiStroke loopActivateStroke;
    MidiStroke loopInStroke;
    MidiStroke loopOutStroke;
    MidiStroke loopRange4Stroke;
    MidiStroke loopRangeDecreaseStroke;
    MidiStroke loopRangeIncreaseStroke;
    MidiStroke loopStroke;
    MidiStroke padStroke1;
    MidiStroke padStroke2;
    MidiStroke padStroke3;
    MidiStroke padStroke4;
    MidiStroke padStroke5;
    MidiStroke padStroke6;
    MidiStroke pitchDownStroke;
    MidiStroke pitchUpStroke;
    MidiStroke playStroke;
    MidiStroke sampleLeftStroke;
    MidiStroke sampleRightStroke;
    MidiStroke scratchStroke;
    MidiStroke shiftStroke;
    MidiStroke syncStroke;
    MidiStroke vinylModeStroke;

    private static MidiStroke spareStrokeA;
    private static MidiStroke spareStrokeB;
    private static MidiStroke spareStrokeC;
    private static MidiStroke spareStrokeD;
    private static MidiStroke spareStrokeE;
    private static MidiStroke spareStrokeF;

    private MidiPreferences_VestaxConsole prefs;

    MidiStroke pad66Stroke;
    MidiStroke pad67Stroke;
    
    static {
        new MidiStroke(0, 176, 0xf);
        new MidiStroke(0, 176, 0x10);
        new MidiStroke(0, 176, 0xe);
        new MidiStroke(0, 176, 0x11);
        new MidiStroke(0, 176, 0xd);
        new MidiStroke(0, 176, 0x12);
    }
    
    public VestaxConsoleController(Receiver output, int preparationTime) {
        super(output);
        // 0x40 is 64, the midpoint of the 0 to 127 range of a 7-bit MIDI value.
        midiCenterValue = 0x40;

        tempoBaseBpm = 400.0;
        // Overwrites the 400.0 above before anything reads it, so 300.0 is the base when
        // setTempoFactor(1.0) runs.
        tempoBaseBpm = 300.0;
        setTempoFactor(1.0);
        
        setTimersSuspended(true); 
        
        // Bind the buttons that we'd like to respond to
        bindButtonListeners();
        
        // Update lighted buttons to match state
        refreshButtonLights();    
        
        // Subscribes this controller to the console preferences singleton; preferenceChange then
        // acts only on the sp.change_vinyl_mode key.
        MidiPreferences_VestaxConsole.getInstance().addPreferencesChangeListener(this);
        
        refreshVinylState();

        // Each loop stroke is sent only when its Action field is set, and only after
        // bindButtonListeners has built the stroke being sent.
        if(loopInBinding != null) {
            sendMidiStroke(loopInStroke);
        }
        if(loopOutBinding != null) {
            sendMidiStroke(loopOutStroke);
        }
        if(loopActivateBinding != null) {
            sendMidiStroke(loopActivateStroke);
        }
        if(loopRangeIncreaseBinding != null) {
            sendMidiStroke(loopRangeIncreaseStroke);
        }
        if(loopRangeDecreaseBinding != null) {
            sendMidiStroke(loopRangeDecreaseStroke);
        }
        if(loopRange4Binding != null) {
            sendMidiStroke(loopRange4Stroke);
        }
    }

    /**
     * Makes the same sends as rebind, preceded by refreshVinylState; any change to the loop lights
     * has to be made in the constructor, here and in rebind alike.
     */
    private void reloadAndRebind() {
        refreshVinylState();
        if(loopInBinding != null) {
            sendMidiStroke(loopInStroke);
        }
        if(loopOutBinding != null) {
            sendMidiStroke(loopOutStroke);
        }
        if(loopActivateBinding != null) {
            sendMidiStroke(loopActivateStroke);
        }
        if(loopRangeIncreaseBinding != null) {
            sendMidiStroke(loopRangeIncreaseStroke);
        }
        if(loopRangeDecreaseBinding != null) {
            sendMidiStroke(loopRangeDecreaseStroke);
        }
        if(loopRange4Binding != null) {
            sendMidiStroke(loopRange4Stroke);
        }
    }
    /**
     * Re-sends the loop strokes without touching vinyl state, in the same order as the
     * constructor: in, out, activate, increase, decrease, then range 4.
     */
    private void rebind() {
        if(loopInBinding != null) {
            sendMidiStroke(loopInStroke);
        }
        if(loopOutBinding != null) {
            sendMidiStroke(loopOutStroke);
        }
        if(loopActivateBinding != null) {
            sendMidiStroke(loopActivateStroke);
        }
        if(loopRangeIncreaseBinding != null) {
            sendMidiStroke(loopRangeIncreaseStroke);
        }
        if(loopRangeDecreaseBinding != null) {
            sendMidiStroke(loopRangeDecreaseStroke);
        }
        if(loopRange4Binding != null) {
            sendMidiStroke(loopRange4Stroke);
        }

    }

    /**
     * Registers the actions of this controller.
     */
    @Override
    protected final void bindActions() {
        // Runs first, so the registrations below follow the base ones for any id they share.
        super.bindActions();
        
        final KeySliderAction keySliderAction = new KeySliderAction(this);
        registerAction(ActionIds.ACTION_SP_PITCH_FADER, keySliderAction);

        final MixerEffectsResonanceAction mixerEffectsResonanceAction = new MixerEffectsResonanceAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2, mixerEffectsResonanceAction);

        final MixerEffectsCutoffAction mixerEffectsCutoffAction = new MixerEffectsCutoffAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2, mixerEffectsCutoffAction);

        final MixerEffectsFlangerAction mixerEffectsFlangerAction = new MixerEffectsFlangerAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2, mixerEffectsFlangerAction);

        final MixerEffectsResonanceToggleAction mixerEffectsResonanceToggleAction = new MixerEffectsResonanceToggleAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2, mixerEffectsResonanceToggleAction);

        final MixerEffectsCutoffToggleAction mixerEffectsCutoffToggleAction = new MixerEffectsCutoffToggleAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2, mixerEffectsCutoffToggleAction);

        final MixerEffectsFlangerToggleAction mixerEffectsFlangerToggleAction = new MixerEffectsFlangerToggleAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2, mixerEffectsFlangerToggleAction);

        final FocusPlayerAction focusPlayerAction = new FocusPlayerAction(this);
        registerAction(ActionDefinition.ACTION_SWITCH_FOCUSED_PLAYER, focusPlayerAction);
        
        final SetLoopInAction setLoopInAction = new SetLoopInAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_IN_VESTAX, setLoopInAction);

        final SetLoopOutAction setLoopOutAction = new SetLoopOutAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_OUT_VESTAX, setLoopOutAction);
        
        final ToggleLoopAction toggleLoopAction = new ToggleLoopAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_ACTIVATE_VESTAX, toggleLoopAction);
        
        final LoopRangeIncreaseAction2 loopRangeIncreaseAction = new LoopRangeIncreaseAction2(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX, loopRangeIncreaseAction);

        final LoopRangeDecreaseAction2 loopRangeDecreaseAction = new LoopRangeDecreaseAction2(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX, loopRangeDecreaseAction);

        final LoopRangeFourAction loopRangeFourAction = new LoopRangeFourAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP, loopRangeFourAction);

        // Registers the loop, focus, effect and master volume ids a second time with fresh
        // instances, so which instance stays for those ids depends on how registerAction handles a
        // repeat.
        registerRemainingActions();
        
        final MasterSliderAction masterSliderAction = new MasterSliderAction(this);
        // actionMap.put replaces the entry that registerMasterVolume made just before, so this
        // MasterSliderAction is the one kept.
        actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, masterSliderAction);
    }

    @Override
    protected final void registerJogwheelAction()
    {
        // The DeckStrokeAction2 is given this controller, whose package-private handle*Stroke
        // routines are declared above.
        registerAction(ActionDefinition.ACTION_SP_JOGWHEEL_VESTAX, new DeckStrokeAction2(this));
    }

    /** The bindings not made by the base class or above: master volume, loops, focus, effects. */
    private void registerRemainingActions() {
        registerMasterVolume();
        registerLoopActions();
        registerFocusAction();
        registerEffectActions();
    }

    private void registerMasterVolume()
    {
        final MasterSliderAction masterSliderAction = new MasterSliderAction(this);
        actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, masterSliderAction);
    }


    @Override
    public final void endVinylJog(int player) {
        // vinylModeActive.get unboxes a Boolean, so player needs an entry there or a
        // NullPointerException follows. Ending a jog that never began skips the reset but still
        // clears jogTouched.
        if (vinylModeActive.get(player)) {
            // Only jog mode 2, which preferenceChange sets while the vinyl preference is on,
            // restores the pitch and marks the scratch over with -1.
            if (getJogModeForDeck(player) == 2) {
                Deck deck = getDeck(player);
                deck.resetPitch();
                lastJogTime.put(player, -1L);
            }
            vinylModeActive.put(player, false);
        }
        jogTouched.put(player, false);
    }
    @Override
    public final void beginVinylJog(int player) {
        // A second begin without an end neither restarts the deck nor moves the saved start
        // position, but it still marks the jog touched.
        if (!vinylModeActive.get(player)) {
            if (getJogModeForDeck(player) == 2) {
                // Point vinyl starting point at player's current position
                Deck deck = getDeck(player);
                deck.stopAndRestart();

                jogAccumulators.put(player, 0);
                // The position is read after stopAndRestart and after the accumulator is zeroed,
                // so the saved start is the value stopAndRestart leaves.
                long pos = deck.getPlayer().getPosition();
                vinylStartPositions.put(player, pos);
            }
            vinylModeActive.put(player, true);
        }
        jogTouched.put(player, true);
    }


    
    /**
     * Registers the same six ids and action types as the loop block in bindActions, each with a
     * fresh instance.
     */
    private void registerLoopActions()
    {
        final SetLoopInAction setLoopInAction = new SetLoopInAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_IN_VESTAX, setLoopInAction);

        final SetLoopOutAction setLoopOutAction = new SetLoopOutAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_OUT_VESTAX, setLoopOutAction);

        final ToggleLoopAction toggleLoopAction = new ToggleLoopAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_ACTIVATE_VESTAX, toggleLoopAction);

        final LoopRangeIncreaseAction2 loopRangeIncreaseAction = new LoopRangeIncreaseAction2(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX, loopRangeIncreaseAction);

        final LoopRangeDecreaseAction2 loopRangeDecreaseAction = new LoopRangeDecreaseAction2(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX, loopRangeDecreaseAction);

        final LoopRangeFourAction loopRangeFourAction = new LoopRangeFourAction(this);
        registerAction(ActionDefinition.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP, loopRangeFourAction);
    }
    
    private void registerFocusAction()
    {
        final FocusPlayerAction focusPlayerAction = new FocusPlayerAction(this);
        registerAction(ActionDefinition.ACTION_SWITCH_FOCUSED_PLAYER, focusPlayerAction);
    }        
    
    private void registerEffectActions()
    {
        final MixerEffectsResonanceAction mixerEffectsResonanceAction = new MixerEffectsResonanceAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2, mixerEffectsResonanceAction);

        final MixerEffectsCutoffAction mixerEffectsCutoffAction = new MixerEffectsCutoffAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2, mixerEffectsCutoffAction);

        final MixerEffectsFlangerAction mixerEffectsFlangerAction = new MixerEffectsFlangerAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2, mixerEffectsFlangerAction);

        final MixerEffectsResonanceToggleAction mixerEffectsResonanceToggleAction = new MixerEffectsResonanceToggleAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2, mixerEffectsResonanceToggleAction);

        final MixerEffectsCutoffToggleAction mixerEffectsCutoffToggleAction = new MixerEffectsCutoffToggleAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2, mixerEffectsCutoffToggleAction);

        final MixerEffectsFlangerToggleAction mixerEffectsFlangerToggleAction = new MixerEffectsFlangerToggleAction(this);
        registerAction(ActionDefinition.ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2, mixerEffectsFlangerToggleAction);
    }
    
    
    @Override
    protected final void registerPitchFader() {
        // bindActions also registers a KeySliderAction under this same id.
        final KeySliderAction keySliderAction = new KeySliderAction(this);
        registerAction(ActionIds.ACTION_SP_PITCH_FADER, keySliderAction);
    }

    @Override
    protected final void bindButtonListeners() {
        // 0x90 and 0xb0 are the MIDI note-on and control-change status values for channel 1.
        playStroke = new MidiStroke(0, 0x90, 0x32);
        cueStroke = new MidiStroke(0, 0x90, 0x36);
        syncStroke = new MidiStroke(0, 0x90, 0x34);
        loopStroke = new MidiStroke(0, 0x90, 0x38);

        shiftStroke = new MidiStroke(0, 0x90, 0x0d);

        browseStroke = new MidiStroke(0, 0x90, 0x25);
        jogTouchStroke = new MidiStroke(0, 0x90, 0x35);
        
        scratchStroke = new MidiStroke(0, 0x90, 0x39);
        
        pitchUpStroke = new MidiStroke(0, 0x90, 0x46);
        pitchDownStroke = new MidiStroke(0, 0x90, 0x47);
        effectOnStroke = new MidiStroke(0, 0x90, 0x48);
        effectOffStroke = new MidiStroke(0, 0x90, 0x49);

        // 0x6b and 0x6c are 107 and 108, the values FocusPlayerAction compares getData1() against;
        // preferenceChange lights both of these strokes.
        vinylModeStroke = new MidiStroke(0, 0x90, 0x6b);
        vinylModeAltStroke = new MidiStroke(0, 0x90, 0x6c);
        sampleLeftStroke = new MidiStroke(0, 0x90, 0x44);
        sampleRightStroke = new MidiStroke(0, 0x90, 0x45);
        
        padStroke1 = new MidiStroke(0, 0x90, 0x62);
        padStroke2 = new MidiStroke(0, 0x90, 0x63);
        padStroke3 = new MidiStroke(0, 0x90, 0x64);
        padStroke4 = new MidiStroke(0, 0x90, 0x62);
        padStroke5 = new MidiStroke(0, 0x90, 0x63);
        padStroke6 = new MidiStroke(0, 0x90, 0x64);
        
        pad66Stroke = new MidiStroke(0, 0x90, 0x42);
        pad67Stroke = new MidiStroke(0, 0x90, 0x43);
        
        loopInStroke = new MidiStroke(0, 0x90, 0x53);
        loopOutStroke = new MidiStroke(0, 0x90, 0x54);
        loopActivateStroke = new MidiStroke(0, 0x90, 0x56);
        loopRangeIncreaseStroke = new MidiStroke(0, 0x90, 0x57);
        loopRangeDecreaseStroke = new MidiStroke(0, 0x90, 0x59);
        loopRange4Stroke = new MidiStroke(0, 0x90, 0x5a);
        
        gainStroke = new MidiStroke(0, 0xb0, 0x16);   // 22
        filterStroke = new MidiStroke(0, 0xb0, 0x12); // 18

        // Called after every assignment above, so anything the base class reads from these fields
        // is already built.
        super.bindButtonListeners();
    }
    
    @Override
    public final void playerStateChanged(PlayerEvent playerEvent) {
        // Ignore the events
    }
    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        String key = event.getKey();
        // Any other key is ignored. isVinylMode is read anew at each use, so the jog modes and
        // both lights reflect the preference at the moment of the event.
        if (key.equals("sp.change_vinyl_mode")) {
            if (SystemPreferences.getInstance().isVinylMode()) {
                // Vinyl on gives jog mode 2, the mode in which beginVinylJog and endVinylJog save
                // the position and reset the pitch; vinyl off gives 0. Each pair of calls differs
                // only in its second argument, 1 and 2, the keys of the deck maps.
                setJogModeForDeck(2, 1);
                setJogModeForDeck(2, 2);
            } else {
                setJogModeForDeck(0, 1);
                setJogModeForDeck(0, 2);
            }
            // Both lights receive the same state, so after this event vinylModeStroke and
            // vinylModeAltStroke show the same value.
            sendButtonState(vinylModeStroke, SystemPreferences.getInstance().isVinylMode());
            sendButtonState(vinylModeAltStroke, SystemPreferences.getInstance().isVinylMode());
        }
    }

    static final class FocusPlayerAction extends MidiStrokeAction {

    	private VestaxConsoleController owner;

    	/**
    	 * The controller argument is not stored; perform works only from the stroke and the
    	 * preferences singleton.
    	 */
    	FocusPlayerAction(VestaxConsoleController controller) {

    	}

	
    	@Override
    	public final void perform(MidiStroke stroke, int actionSettings) {
    		// Data value 107 focuses player 1 and 108 focuses player 2, while any other value and
    		// actionSettings are ignored. Without braces, each if guards only the line after it.
    		if (stroke.getData1() == 107)
    			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(1);
    		if (stroke.getData1() == 108)
    			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(2);
    	}
	
    }
}
