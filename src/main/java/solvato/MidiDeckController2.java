/*
 * Drives a two-deck MIDI controller. It binds incoming controller actions to handler objects, and
 * sends button, pad, sampler-slot and ring LED states back to the device through the inherited
 * MIDI receiver. The constructor runs the bindings, seeds the per-deck shift state, sizes the ring
 * LED caches and then pushes the remapped strokes with resetLeds. Light updates go through
 * sendButtonState, where a key found in shiftRemapTable sends its paired stroke when switched off,
 * and end in sendMidi, which rewrites the first data byte for off states. Player events 0 and 11
 * refresh a deck's four cue pads, and clearCuePoint raises event 11 after a successful archive
 * write.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * Overrides the bind hooks and sendButtonState of AbstractDeckController; midiReceiver, actionMap,
 * logger and ledOnValue come from that base class.
 */
public final class MidiDeckController2 extends AbstractDeckController {

    /** The jog mode a deck returns to (jog mode 0, as the decks start). */
    static final int DEFAULT_JOG_MODE = 0;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke autoMixStroke;
    MidiStroke syncStroke;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke browserButton1;
   MidiStroke browserButton2;
   MidiStroke deckOneAuxButton1;
   MidiStroke deckOneAuxButton2;
   MidiStroke deckOneAuxButton3;
   MidiStroke deckOneCueButton;
   MidiStroke deckOneEffectButton;
   MidiStroke deckOneHotCueButton;
   MidiStroke deckOneLoopButton;
   MidiStroke deckOneLoopExitButton;
   MidiStroke deckOneManualLoopButton;
   MidiStroke deckOnePflButton;
   MidiStroke deckOnePitchBendButton;
   MidiStroke deckOnePlayButton;
   MidiStroke deckOneReloopButton;
   MidiStroke deckOneSyncButton;
   MidiStroke deckOneVinylButton;
   MidiStroke deckTwoAuxButton1;
   MidiStroke deckTwoAuxButton2;
   MidiStroke deckTwoAuxButton3;
   MidiStroke deckTwoCueButton;
   MidiStroke deckTwoEffectButton;
   MidiStroke deckTwoHotCueButton;
   MidiStroke deckTwoLoopButton;
   MidiStroke deckTwoLoopExitButton;
   MidiStroke deckTwoManualLoopButton;
   MidiStroke deckTwoPflButton;
   MidiStroke deckTwoPitchBendButton;
   MidiStroke deckTwoPlayButton;
   MidiStroke deckTwoReloopButton;
   MidiStroke deckTwoSyncButton;
   MidiStroke deckTwoVinylButton;
   MidiStroke samplerSlot10Button;
   MidiStroke samplerSlot11Button;
   MidiStroke samplerSlot12Button;
   MidiStroke samplerSlot13Button;
   MidiStroke samplerSlot14Button;
   MidiStroke samplerSlot15Button;
   MidiStroke samplerSlot16Button;
   MidiStroke samplerSlot1Button;
   MidiStroke samplerSlot2Button;
   MidiStroke samplerSlot3Button;
   MidiStroke samplerSlot4Button;
   MidiStroke samplerSlot5Button;
   MidiStroke samplerSlot6Button;
   MidiStroke samplerSlot7Button;
   MidiStroke samplerSlot8Button;
   MidiStroke samplerSlot9Button;

    /**
     * Holds a Boolean per deck number, seeded only for keys 1 and 2 in the constructor.
     * setJogState unboxes the stored value, so callers must pass 1 or 2: any other deck number
     * yields null and a NullPointerException on unboxing.
     */
    HashMap shiftStates = new HashMap<>(2);   // shift state per deck, keyed by deck number
    private HashMap shiftLockStates = new HashMap<>(2);

    /**
     * Strokes for the four cue pads of each deck in their unshifted and shifted forms. Deck one
     * strokes share the leading arguments (1, 0) and deck two strokes share (2, 2); only the last
     * argument tells the pads apart.
     */
    private MidiStroke deckOnePad1Press = new MidiStroke(1, 0, 176, 74, 17);
    private MidiStroke deckOnePad2Press = new MidiStroke(1, 0, 176, 74, 19);
    private MidiStroke deckOnePad3Press = new MidiStroke(1, 0, 176, 74, 21);
    private MidiStroke deckOnePad4Press = new MidiStroke(1, 0, 176, 74, 23);
    private MidiStroke deckTwoPad1Press = new MidiStroke(2, 2, 176, 74, 17);
    private MidiStroke deckTwoPad2Press = new MidiStroke(2, 2, 176, 74, 19);
    private MidiStroke deckTwoPad3Press = new MidiStroke(2, 2, 176, 74, 21);
    private MidiStroke deckTwoPad4Press = new MidiStroke(2, 2, 176, 74, 23);
    private MidiStroke deckOnePad1Shift = new MidiStroke(1, 0, 176, 74, 18);
    private MidiStroke deckOnePad2Shift = new MidiStroke(1, 0, 176, 74, 20);
    private MidiStroke deckOnePad3Shift = new MidiStroke(1, 0, 176, 74, 22);
    private MidiStroke deckOnePad4Shift = new MidiStroke(1, 0, 176, 74, 24);
    private MidiStroke deckTwoPad1Shift = new MidiStroke(2, 2, 176, 74, 18);
    private MidiStroke deckTwoPad2Shift = new MidiStroke(2, 2, 176, 74, 20);
    private MidiStroke deckTwoPad3Shift = new MidiStroke(2, 2, 176, 74, 22);
    private MidiStroke deckTwoPad4Shift = new MidiStroke(2, 2, 176, 74, 24);
    private MidiStroke deckOnePad5Press = new MidiStroke(1, 0, 176, 74, 26);
    private MidiStroke deckOnePad6Press = new MidiStroke(1, 0, 176, 74, 28);
    private MidiStroke deckOnePad7Press = new MidiStroke(1, 0, 176, 74, 31);
    private MidiStroke deckOnePad8Press = new MidiStroke(1, 0, 176, 74, 33);
    private MidiStroke deckOnePad5Shift = new MidiStroke(1, 0, 176, 74, 26);
    private MidiStroke deckOnePad6Shift = new MidiStroke(1, 0, 176, 74, 28);
    private MidiStroke deckOnePad7Shift = new MidiStroke(1, 0, 176, 74, 31);
    private MidiStroke deckOnePad8Shift = new MidiStroke(1, 0, 176, 74, 33);

    private MidiStroke deckTwoPad5Press = new MidiStroke(2, 2, 176, 74, 26);
    private MidiStroke deckTwoPad6Press = new MidiStroke(2, 2, 176, 74, 28);
    private MidiStroke deckTwoPad7Press = new MidiStroke(2, 2, 176, 74, 31);
    private MidiStroke deckTwoPad8Press = new MidiStroke(2, 2, 176, 74, 33);
    private MidiStroke deckTwoPad5Shift = new MidiStroke(2, 2, 176, 74, 26);
    private MidiStroke deckTwoPad6Shift = new MidiStroke(2, 2, 176, 74, 28);
    private MidiStroke deckTwoPad7Shift = new MidiStroke(2, 2, 176, 74, 31);
    private MidiStroke deckTwoPad8Shift = new MidiStroke(2, 2, 176, 74, 33);
    private MidiStroke deckOneSyncStroke = new MidiStroke(1, 0, 176, 74, 83);
    private MidiStroke deckTwoSyncStroke = new MidiStroke(2, 2, 176, 74, 83);
    private MidiStroke deckOneHotCueStroke = new MidiStroke(1, 0, 176, 74, 62);
    private MidiStroke deckOneLoopStroke = new MidiStroke(1, 0, 176, 74, 42);
    private MidiStroke deckTwoHotCueStroke = new MidiStroke(2, 2, 176, 74, 62);
    private MidiStroke deckTwoLoopStroke = new MidiStroke(2, 2, 176, 74, 42);
    private MidiStroke deckOneEffectStroke = new MidiStroke(1, 0, 176, 80, 76);
    private MidiStroke deckTwoEffectStroke = new MidiStroke(2, 0, 176, 80, 82);
    //use this hashmap to store remapping data
    private HashMap shiftRemapTable = new HashMap<>();

    /**
     * Last value sent for each of the ten ring LEDs of deck 0; the ledStates2 array below holds
     * the same for deck 1. updateRingLeds compares against these so that it only sends LEDs whose
     * value has changed.
     */
    private int[] ledStates1;
    private int[] ledStates2;
    /**
     * Created once by bindButtonListeners and reused when it is called again, so the meter
     * listener is not attached twice.
     */
    private Timer refreshTimer;

    /**
     * Constructs a MidiDeckController with the specified receiver.
     *
     * @param receiver
     *            the MIDI receiver for this MidiDeckController
     */
    public MidiDeckController2(final Receiver receiver, final int midiDevicePort) {
        super(receiver);
        // These inherited tuning values are set before any binding runs, so handlers created below
        // already see them.
        this.ledOnValue = 0x40;
        this.tempoBaseBpm = 1200.0;
        this.tempoOffset = 0.0;
        this.scratchThreshold = 14;
        this.scratchMaxSteps = 8;
        this.useSmoothedScratch = false;

        setTimersSuspended(true);
        // key bindings
        bindActions();
        // Fills the stroke fields and shiftRemapTable. It must run before resetLeds, which has
        // nothing to send while the table is empty.
        bindButtonListeners();
        refreshButtonLights();

        // Both decks start unshifted. setJogState, and through it syncSlotStates and
        // Slot3OffStrokeHandler, read these entries.
        shiftStates.put(1, false);
        shiftStates.put(2, false);
        shiftLockStates.put(1, false);
        shiftLockStates.put(2, false);
        // Ten entries, matching the ten LEDs that updateRingLeds walks for each deck. Java fills
        // new int arrays with 0, which matches neither ring value, so the first ring update sends
        // all ten LEDs.
        this.ledStates1 = new int[10];
        this.ledStates2 = new int[10];

        for (int x = 0; x < 9; x++) {
            this.ledStates1[x] = 0;
            this.ledStates2[x] = 0;
        }

        // The listener gets this controller, so preference changes can reach it once it is
        // registered with the system preferences singleton.
        SystemPreferences.getInstance().addPreferencesChangeListener(new DeckPreferenceListener(this));
        // Runs last, once shiftRemapTable is complete, and sends every mapped stroke with force
        // set so that its first data byte goes out unchanged.
        resetLeds();

    }

    @Override
    protected final void bindButtonListeners() {
        // Button strokes are rebuilt on every call. shiftRemapTable keys are matched through
        // MidiStroke's own equals and hashCode, so an instance built here must match any stroke
        // later passed to sendButtonState.
        this.deckOneCueButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x27);
        this.deckTwoCueButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x27);
        this.deckOnePlayButton = new MidiStroke(1, 0, 0xB0, 0x4C, 0x27);
        this.deckTwoPlayButton = new MidiStroke(2, 2, 0xB0, 0x4C, 0x27);
        this.deckOnePflButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x26);
        this.deckTwoPflButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x26);
        this.deckOneVinylButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x09);
        this.deckTwoVinylButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x09);
        this.deckOnePitchBendButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x08);
        this.deckTwoPitchBendButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x08);

        this.deckOneSyncButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x2B);
        this.deckTwoSyncButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x2B);
        this.deckOneHotCueButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x24);
        this.deckOneLoopButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x40);
        this.deckTwoHotCueButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x24);
        this.deckTwoLoopButton = new MidiStroke(2, 2, 0xB0, 0x4A, 0x40);
        this.deckOneEffectButton = new MidiStroke(1, 0, 0xB0, 0x50, 0x4B);
        this.deckTwoEffectButton = new MidiStroke(2, 0, 0xB0, 0x50, 0x51);
        this.deckOneManualLoopButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x5C);

        this.deckTwoManualLoopButton = new MidiStroke(2, 0, 0xB0, 0x4A, 0x60);
        this.deckOneReloopButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x5D);
        this.deckTwoReloopButton = new MidiStroke(2, 0, 0xB0, 0x4A, 0x61);

        this.deckOneLoopExitButton = new MidiStroke(1, 0, 0xB0, 0x4A, 0x5E);
        this.deckTwoLoopExitButton = new MidiStroke(2, 0, 0xB0, 0x4A, 0x62);
        // sample player slot buttons
        this.samplerSlot1Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x19);
        this.samplerSlot2Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x1B);
        this.samplerSlot3Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x1D);
        this.samplerSlot4Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x20);

        this.samplerSlot5Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x19);
        this.samplerSlot6Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x1B);
        this.samplerSlot7Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x1D);
        this.samplerSlot8Button = new MidiStroke(1, 0, 0xB0, 0x4A, 0x20);

        this.samplerSlot9Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x19);
        this.samplerSlot10Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x1B);
        this.samplerSlot11Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x1D);
        this.samplerSlot12Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x20);

        this.samplerSlot13Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x19);
        this.samplerSlot14Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x1B);
        this.samplerSlot15Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x1D);
        this.samplerSlot16Button = new MidiStroke(2, 2, 0xB0, 0x4A, 0x20);
        //browser controls
        this.browserButton1 = new MidiStroke(-1, 0, 0xB0, 0x50, 0x63);
        this.browserButton2 = new MidiStroke(-1, 0, 0xB0, 0x50, 0x64);

        AbstractPlayer leftPlayer = DualSoundPlayer.getInstance().getPlayer1().getPlayer();
        AbstractPlayer rightPlayer = DualSoundPlayer.getInstance().getPlayer2().getPlayer();

        if (this.refreshTimer == null) {
            // The Swing Timer fires every 100 ms on the event dispatch thread and hands both
            // decks' players to MeterLevelListener.
            this.refreshTimer = new Timer(100, new MeterLevelListener(this,
                    leftPlayer, rightPlayer));
        }
        this.refreshTimer.start();
        // map each key to the stroke that is sent when it is switched off
        this.shiftRemapTable.put(this.deckOneHotCueButton, this.deckOneHotCueStroke);
        this.shiftRemapTable.put(this.deckOneLoopButton, this.deckOneLoopStroke);
        this.shiftRemapTable.put(this.deckOneSyncButton, this.deckOneSyncStroke);
        this.shiftRemapTable.put(this.deckOnePad1Press, this.deckOnePad1Shift);
        this.shiftRemapTable.put(this.deckOnePad2Press, this.deckOnePad2Shift);
        this.shiftRemapTable.put(this.deckOnePad3Press, this.deckOnePad3Shift);
        this.shiftRemapTable.put(this.deckOnePad4Press, this.deckOnePad4Shift);
        // Sampler slots 1 to 4 map to the unshifted strokes of pads 5 to 8, and slots 5 to 8 map
        // to the shifted strokes of the same pads. Deck two repeats this pattern with slots 9 to
        // 16.
        this.shiftRemapTable.put(this.samplerSlot1Button, this.deckOnePad5Press);
        this.shiftRemapTable.put(this.samplerSlot2Button, this.deckOnePad6Press);
        this.shiftRemapTable.put(this.samplerSlot3Button, this.deckOnePad7Press);
        this.shiftRemapTable.put(this.samplerSlot4Button, this.deckOnePad8Press);
        this.shiftRemapTable.put(this.samplerSlot5Button, this.deckOnePad5Shift);
        this.shiftRemapTable.put(this.samplerSlot6Button, this.deckOnePad6Shift);
        this.shiftRemapTable.put(this.samplerSlot7Button, this.deckOnePad7Shift);
        this.shiftRemapTable.put(this.samplerSlot8Button, this.deckOnePad8Shift);
        // right deck
        this.shiftRemapTable.put(this.deckTwoHotCueButton, this.deckTwoHotCueStroke);
        this.shiftRemapTable.put(this.deckTwoLoopButton, this.deckTwoLoopStroke);
        this.shiftRemapTable.put(this.deckTwoSyncButton, this.deckTwoSyncStroke);
        this.shiftRemapTable.put(this.deckTwoPad1Press, this.deckTwoPad1Shift);
        this.shiftRemapTable.put(this.deckTwoPad2Press, this.deckTwoPad2Shift);
        this.shiftRemapTable.put(this.deckTwoPad3Press, this.deckTwoPad3Shift);
        this.shiftRemapTable.put(this.deckTwoPad4Press, this.deckTwoPad4Shift);
        this.shiftRemapTable.put(this.samplerSlot9Button, this.deckTwoPad5Press);
        this.shiftRemapTable.put(this.samplerSlot10Button, this.deckTwoPad6Press);
        this.shiftRemapTable.put(this.samplerSlot11Button, this.deckTwoPad7Press);
        this.shiftRemapTable.put(this.samplerSlot12Button, this.deckTwoPad8Press);
        this.shiftRemapTable.put(this.samplerSlot13Button, this.deckTwoPad5Shift);
        this.shiftRemapTable.put(this.samplerSlot14Button, this.deckTwoPad6Shift);
        this.shiftRemapTable.put(this.samplerSlot15Button, this.deckTwoPad7Shift);
        this.shiftRemapTable.put(this.samplerSlot16Button, this.deckTwoPad8Shift);
        //effect selection
        this.shiftRemapTable.put(this.deckOneEffectButton, this.deckOneEffectStroke);
        this.shiftRemapTable.put(this.deckTwoEffectButton, this.deckTwoEffectStroke);

        // The item listeners watch the auto-mix and next buttons of the crossfader panel and
        // receive this controller.
        AutoMixButton autoMixButton = MixerPanel2.getInstance().getCrossfaderSection().getButtonPanel().getAutoMixButton();
        autoMixButton.addItemListener(new VinylCheckListener(this, autoMixButton));
        NextButton nextButton = MixerPanel2.getInstance().getCrossfaderSection().getButtonPanel().getNextButton();
        nextButton.addItemListener(new SyncCheckListener(this, nextButton));

        // The base class binding runs after the table and listeners above are in place.
        super.bindButtonListeners();
    }

    /**
     * @see AbstractDeckController#bindActions()
     */
    @Override
    protected final void bindActions() {
        // The base bindings come first, then the controller-specific ones.
        super.bindActions();
        bindPitchFaderActions();
        bindShiftAction();
        bindCuePointActions();
        bindSamplePlayerActions();
        bindMasterVolumeAction();

        bindAction(DenonMidiActions.ACTION_MASTER_START_STOP_RECORDING, new ClickFocusedHandler(this));
        bindAction(DenonMidiActions.ACTION_KNOB, new ParamAddHandler(this));
        bindRemainingActions();
    }

    /**
     * Binds sample player actions
     */
    @Override
    public final void bindSamplePlayerActions() {
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlot1OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlot1OffHandler(this));

        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlot2OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlot2OffHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlot3OnHandler(this));
        // Slot 3 off uses Slot3OffStrokeHandler, which switches off slot 7 instead while
        // setJogState reports the deck as shifted.
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new Slot3OffStrokeHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlots4And8OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SamplePlayerSlots4And8OffHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplePlayerSlots9And13OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SamplePlayerSlots9And13OffHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON, new SamplePlayerSlots10And14OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SamplePlayerSlots10And14OffHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplePlayerSlots11And15OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplePlayerSlots11And15OffHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplePlayerSlots12And16OnHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplePlayerSlots12And16OffHandler(this));
        bindAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new VolumeHandler(this));
    }

    /**
     * Binds the pitch fader action.
     */
    @Override
    protected final void bindPitchFaderActions() {
        bindAction(ActionNames.ACTION_SP_PITCH_FADER, new PitchHandler(this));
    }

    private void bindCuePointActions() {

        // Cue pads 1 to 4 go straight into actionMap, without bindAction, and map to handlers
        // numbered from 0. These are the cue point indexes that toggleCuePoint and clearCuePoint
        // take.
        CueSlot0Handler h0 = new CueSlot0Handler(this);
        this.actionMap.put(DenonMidiActions.ACTION_SP_CUEPOINT_1, h0);

        CueSlot1Handler h1 = new CueSlot1Handler(this);
        this.actionMap.put(DenonMidiActions.ACTION_SP_CUEPOINT_2, h1);

        CueSlot2Handler h2 = new CueSlot2Handler(this);
        this.actionMap.put(DenonMidiActions.ACTION_SP_CUEPOINT_3, h2);

        CueSlot3Handler h3 = new CueSlot3Handler(this);
        this.actionMap.put(DenonMidiActions.ACTION_SP_CUEPOINT_4, h3);

    }

    /*
     * Checks the shiftState for a specific player. *
     */
    final boolean setJogState(final int index) {
        // Returns the shift state stored for deck 1 or 2 in shiftStates; see that field for the
        // required deck numbers.
        return (Boolean) this.shiftStates.get(index);
    }

    @Override
    protected final void bindShiftAction() {
        // ToggleStateHandler handles the shift key and calls refreshShiftState so the slot lights
        // follow the new state.
        bindAction(DenonMidiActions.ACTION_SP_SHIFT, new ToggleStateHandler(this));

    }

    /**
     * Clears one cue point of the track loaded on the deck. If the deck has no track, nothing
     * changes and no event is sent.
     */
    void clearCuePoint(final int index, final int cuePointIndex) {
        SoundPlayerPanel playerStateEvent = this.getDeck(index);
        Track track = playerStateEvent.getTrack();

        if (track == null) {
            return;
        }
        AbstractPlayer player = playerStateEvent.getPlayer();
        // The value -1 marks the cue point as empty. The player's live cue position is reset
        // before the archive copy.
        player.setCuePosition(-1L);

        FileArchive dbm = FileArchive.getInstance();
        boolean success = dbm.setCuePoint(track, cuePointIndex,
                -1L);

        // Event 11 reaches playerStateChanged, which relights this deck's four pads from the
        // track. If the archive write fails, the pads keep their old state.
        if (success) {
            // notify listeners that the cue point has changed (event 11)
            PlayerEvent playerEvent = new PlayerEvent(playerStateEvent,
                    11,
                    track);
            PlayerStateBroadcaster.getInstance().
                    notifyPlayerStateChanged(playerEvent);
        }
    }

    /**
     * Cue pad press: an empty slot stores the current position. A set slot jumps there and clicks
     * the play button if the deck is not playing.
     */
    void toggleCuePoint(final int index, final int cuePointIndex) {

        // get the track
        SoundPlayerPanel player = this.getDeck(index);
        Track track = player.getTrack();

        if (track == null) {
            return;
        }

        // get cuepoints from the archive
        FileArchive dbm = FileArchive.getInstance();
        // A null map means the archive has no cue data for the track, and the pad press does
        // nothing.
        HashMap cuePoints = dbm.getCuePoints(track);

        if (cuePoints == null) {
            return;
        }

        // An absent or non-positive slot counts as empty. For example, with cuePoints {0=0} pad
        // index 0 stores the current position, while with {0=5000} it jumps to 5000.
        if ((cuePoints.get(cuePointIndex) == null) || ((Long) cuePoints.get(cuePointIndex)) <= 0) {
            getDeck(index).storeCuePoint(cuePointIndex);
        } else {
            player.jumpToCuePoint(cuePointIndex);
            if (!player.isPlaying()) {
                // doClick(0) presses the play button at once, so the jump is followed by playback.
                player.getPlayButton().doClick(0);
            }
        }
    }

    private void bindMasterVolumeAction() {

        CrossfaderHandler3 muh = new CrossfaderHandler3(this);
        this.actionMap.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, muh);
    }

    /**
     * Binds the search forward action.
     */
    @Override
    protected final void bindSearchForwardAction() {
        // The search-forward action runs VinylOffHandler2, and the search-backward action below
        // runs VinylOnHandler2.
        bindAction(ActionNames.ACTION_SP_SEARCH_FORWARD, 
        		new VinylOffHandler2(this));
    }

    /**
     * Binds the search backward action.
     */
    @Override
    protected final void bindSearchBackwardAction() {
        bindAction(ActionNames.ACTION_SP_SEARCH_BACKWARD, 
        		new VinylOnHandler2(this));
    }

    /**
     * Binds the jog wheel action to this MIDI controller's action map.
     */
    @Override
    protected final void bindJogWheelAction() {
        bindAction(ActionNames.ACTION_SP_JOGWHEEL, new DeckRouteHandler(this));
    }

    /* Extracts a centered value from a midi stroke. */
    static int centeredValue(final MidiStroke midiStroke) {
        // Returns the signed distance of the second data byte from 0x40. For example, 0x40 gives
        // 0, 0x45 gives 5 and 0x3B gives -5.
        int data2 = midiStroke.getData2();
        int centeredValue = (data2 == 0x40) ? 0 : data2 - 0x40;
        return centeredValue;
    }

    /**
     * Binds the ActionNames.ACTION_FOCUS_PREVIOUS action to this MIDI
     * controller's action map.
     */
    @Override
    protected final void bindFocusPreviousAction() {
        bindAction(ActionNames.ACTION_FOCUS_PREVIOUS, new FocusPrevHandler(this));
    }

    /**
     * Binds the ActionNames.ACTION_FOCUS_NEXT action to this MIDI controller's
     * action map.
     */
    @Override
    protected final void bindFocusNextAction() {
        bindAction(ActionNames.ACTION_FOCUS_NEXT, new FocusNextHandler(this));
    }

    /**
     * Binds the ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT action to this
     * MIDI controller's action map.
     */
    @Override
    protected final void bindChangeRowAction() {
        bindAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new RowNavHandler(this));
    }

    /** The bindings not made by the base class or above: record and knob. */
    private void bindRemainingActions() {
        // Record and knob bindings run after everything else in bindActions.
        bindRecordAction();
        bindKnobAction();
    }

    /**
     * Binds the DenonMidiActions.ACTION_MASTER_START_STOP_RECORDING action to this MIDI
     * controller's action map.
     */
    private void bindRecordAction() {
        bindAction(DenonMidiActions.ACTION_MASTER_START_STOP_RECORDING, new ClickFocusedHandler(this));
    }

    /**
     * Binds the move-selected-files action to this MIDI controller's action map.
     */
    @Override
    protected final void bindMoveFilesAction() {
        bindAction(ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST, new ModifierHandler(this));
    }

    private void bindKnobAction() {
        bindAction(DenonMidiActions.ACTION_KNOB, new ParamAddHandler(this));
    }

    /** The shift key of the deck pressed or let go (ToggleStateHandler): the slot lights show the deck's (shifted) slots. */
    final void refreshShiftState(final int deck) {
        // Syncs the lights of the deck's sampler slots, picking the shifted or unshifted bank from
        // shiftStates.
        syncSlotStates(deck);
    }

    /** The load key with the file tree focused (ParamAddHandler): opens or closes the selected group. */
    final void resetFocus() {
        expandOrCollapseTree();
    }

    /**
     * Deck 1 shows slots 5 to 8 (button indexes 4 to 7) when shifted, and slots 1 to 4 (indexes 0
     * to 3) otherwise. Deck 2 uses slots 13 to 16 or 9 to 12 (indexes 12 to 15 or 8 to 11). Any
     * other id sends nothing. The slot button array must hold at least 16 entries.
     */
    private void syncSlotStates(final int id) {
        PanelRegistry registry = PanelRegistry.getInstance();
        SkinnedButton2[] slotButs2 = registry.samplerPanel.getSamplerPanel().getSlotButtons();

        if (id == 1) {
            // sync deck one

            if (setJogState(id)) {
                // The slot strokes are shiftRemapTable keys, so a slot that is not selected sends
                // its mapped pad stroke through sendButtonState.
                sendButtonState(this.samplerSlot5Button, slotButs2[4].isSelected());
                sendButtonState(this.samplerSlot6Button, slotButs2[5].isSelected());
                sendButtonState(this.samplerSlot7Button, slotButs2[6].isSelected());
                sendButtonState(this.samplerSlot8Button, slotButs2[7].isSelected());

            } else {
                sendButtonState(this.samplerSlot1Button, slotButs2[0].isSelected());
                sendButtonState(this.samplerSlot2Button, slotButs2[1].isSelected());
                sendButtonState(this.samplerSlot3Button, slotButs2[2].isSelected());
                sendButtonState(this.samplerSlot4Button, slotButs2[3].isSelected());

            }


        } else if (id == 2) {
            if (setJogState(id)) {
                sendButtonState(this.samplerSlot13Button, slotButs2[12].isSelected());
                sendButtonState(this.samplerSlot14Button, slotButs2[13].isSelected());
                sendButtonState(this.samplerSlot15Button, slotButs2[14].isSelected());
                sendButtonState(this.samplerSlot16Button, slotButs2[15].isSelected());
            } else {
                sendButtonState(this.samplerSlot9Button, slotButs2[8].isSelected());
                sendButtonState(this.samplerSlot10Button, slotButs2[9].isSelected());
                sendButtonState(this.samplerSlot11Button, slotButs2[10].isSelected());
                sendButtonState(this.samplerSlot12Button, slotButs2[11].isSelected());
            }

        }
    }

    /**
     * Lights the deck's four cue pads from the track's cue points 0 to 3; a pad is lit when its
     * cue point is above 0. For example, cue points 1200, 0, -1 and 300 light pads 1 and 4 and
     * switch off pads 2 and 3. A null track leaves the pads unchanged, and any id other than 1 or
     * 2 sends nothing.
     */
    private void updateDeckPads(final int id, Track3 track) {

        if (track == null) {
            return;
        }

        for (int x = 0; x < 4; x++) {
            boolean on = track.getCuePoint(x) > 0L;

            switch (x) {
                case 0:
                    if (id == 1) {
                        sendButtonState(this.deckOnePad1Press, on);
                    } else if (id == 2) {
                        sendButtonState(this.deckTwoPad1Press, on);
                    }
                    break;
                case 1:
                    if (id == 1) {
                        sendButtonState(this.deckOnePad2Press, on);
                    } else if (id == 2) {
                        sendButtonState(this.deckTwoPad2Press, on);
                    }
                    break;
                case 2:
                    if (id == 1) {
                        sendButtonState(this.deckOnePad3Press, on);
                    } else if (id == 2) {
                        sendButtonState(this.deckTwoPad3Press, on);
                    }
                    break;
                case 3:
                    if (id == 1) {
                        sendButtonState(this.deckOnePad4Press, on);
                    } else if (id == 2) {
                        sendButtonState(this.deckTwoPad4Press, on);
                    }
                    break;

            }
        }



    }

    /**
     * Sets one pad light, with index 0 to 3 and deck 1 or 2, in the same way as one step of
     * updateDeckPads. Other values send nothing.
     */
    private void sendPadState(final int index, final int deck, final boolean on) {

        switch (index) {
            case 0:
                if (deck == 1) {
                    sendButtonState(this.deckOnePad1Press, on);
                } else if (deck == 2) {
                    sendButtonState(this.deckTwoPad1Press, on);
                }
                break;
            case 1:
                if (deck == 1) {
                    sendButtonState(this.deckOnePad2Press, on);
                } else if (deck == 2) {
                    sendButtonState(this.deckTwoPad2Press, on);
                }
                break;
            case 2:
                if (deck == 1) {
                    sendButtonState(this.deckOnePad3Press, on);
                } else if (deck == 2) {
                    sendButtonState(this.deckTwoPad3Press, on);
                }
                break;
            case 3:
                if (deck == 1) {
                    sendButtonState(this.deckOnePad4Press, on);
                } else if (deck == 2) {
                    sendButtonState(this.deckTwoPad4Press, on);
                }
                break;

        }

    }


    /**
     * Lights the first beat LEDs of a deck's ten-LED ring with 0x50 and the rest with 0x51. For
     * example, beat 3 gives 0x50 to LEDs 0 to 2 and 0x51 to LEDs 3 to 9, while beat 0 or less
     * gives 0x51 to all ten. This method numbers decks 0 and 1, unlike the 1 and 2 used elsewhere.
     */
    final void updateRingLeds(final int deck, int beat) {
        MidiStroke strokeMessage = new MidiStroke();
        int radioCode = 0;

        for (int x = 0; x < 10; x++) {

            radioCode = (x + 1 <= beat && beat > 0) ? 0x50 : 0x51;
            if (deck == 0) {
                if (this.ledStates1 == null) {
                    return;
                }
                // Only changed LEDs are sent. Deck 0 uses controller numbers 0x17 to 0x20 and deck
                // 1 uses 0x27 to 0x30, and the cache is updated after each send.
                if (radioCode != this.ledStates1[x]) {

                    strokeMessage.setMidiValues(0, MidiKeymap.STATUS_CONTROL_CHANGE, radioCode, 0x17 + x);
                    sendMidiStroke(strokeMessage);
                    this.ledStates1[x] = radioCode;
                }
            } else if (deck == 1) {
                if (this.ledStates2 == null) {
                    return;
                }
                if (radioCode != this.ledStates2[x]) {

                    strokeMessage.setMidiValues(0, MidiKeymap.STATUS_CONTROL_CHANGE, radioCode, 0x27 + x);
                    sendMidiStroke(strokeMessage);
                    this.ledStates2[x] = radioCode;
                }

            }

        }
    }

    /**
     * Sends the remapped stroke of every key in the remap table unchanged.
     */
    private void resetLeds() {

        // The keys are walked and each mapped value is sent, so every value of the table goes out
        // once per key, in HashMap order.
        this.shiftRemapTable.entrySet();
        Iterator iter = this.shiftRemapTable.keySet().iterator();

        while (iter.hasNext()) {
            MidiStroke stroke1 = (MidiStroke) iter.next();
            MidiStroke remappedMidiStroke = (MidiStroke) this.shiftRemapTable.get(stroke1);
            sendMidi(remappedMidiStroke, false, true);
        }

    }

    /**
     * Sends the off state of all buttons to this MIDI controller's connected
     * device and switches off both LED rings.
     */
    @Override
    public final void sendAllNotesOff() {
        // Buttons sent through sendButtonState use the remap table. Strokes sent through sendMidi
        // with both flags false skip the table and go out with their first data byte switched to
        // the off value.
        sendButtonState(this.deckOneCueButton, false);
        sendButtonState(this.deckTwoCueButton, false);
        sendButtonState(this.deckOnePlayButton, false);
        sendButtonState(this.deckTwoPlayButton, false);
        sendButtonState(this.deckOnePflButton, false);
        sendButtonState(this.deckTwoPflButton, false);
        sendButtonState(this.deckOneVinylButton, false);
        sendButtonState(this.deckTwoVinylButton, false);
        sendButtonState(this.deckOnePitchBendButton, false);
        sendButtonState(this.deckTwoPitchBendButton, false);
        sendMidi(this.deckOneSyncButton, false, false);
        sendMidi(this.deckTwoSyncButton, false, false);
        sendMidi(this.deckOneHotCueButton, false, false);
        sendMidi(this.deckOneLoopButton, false, false);
        sendMidi(this.deckTwoHotCueButton, false, false);
        sendMidi(this.deckTwoLoopButton, false, false);

        sendButtonState(this.deckOneManualLoopButton, false);
        sendButtonState(this.deckTwoManualLoopButton, false);
        sendButtonState(this.deckOneReloopButton, false);
        sendButtonState(this.deckTwoReloopButton, false);
        sendButtonState(this.deckOneLoopExitButton, false);
        sendButtonState(this.deckTwoLoopExitButton, false);
        // The aux button fields are not assigned in this class, and a null stroke is ignored by
        // sendMidi's guard.
        sendButtonState(this.deckOneAuxButton1, false);
        sendButtonState(this.deckOneAuxButton2, false);
        sendButtonState(this.deckOneAuxButton3, false);
        sendButtonState(this.deckTwoAuxButton1, false);
        sendButtonState(this.deckTwoAuxButton2, false);
        sendButtonState(this.deckTwoAuxButton3, false);



        sendMidi(this.samplerSlot1Button, false, false);
        sendMidi(this.samplerSlot2Button, false, false);
        sendMidi(this.samplerSlot3Button, false, false);
        sendMidi(this.samplerSlot4Button, false, false);

        sendMidi(this.samplerSlot5Button, false, false);
        sendMidi(this.samplerSlot6Button, false, false);
        sendMidi(this.samplerSlot7Button, false, false);
        sendMidi(this.samplerSlot8Button, false, false);


        sendMidi(this.deckOnePad1Press, false, false);
        sendMidi(this.deckOnePad2Press, false, false);
        sendMidi(this.deckOnePad3Press, false, false);
        sendMidi(this.deckOnePad4Press, false, false);
        sendMidi(this.deckTwoPad1Press, false, false);
        sendMidi(this.deckTwoPad2Press, false, false);
        sendMidi(this.deckTwoPad3Press, false, false);
        sendMidi(this.deckTwoPad4Press, false, false);
        sendMidi(this.deckOneEffectButton, false, false);
        sendMidi(this.deckTwoEffectButton, false, false);

        // Beat 0 switches every LED on both rings to 0x51 and updates the caches.
        updateRingLeds(0, 0);
        updateRingLeds(1, 0);
    }

    /**
     * Sends the state of a button. When a remapped stroke is switched off, its
     * mapped stroke is sent unchanged instead.
     */
    @Override
    protected final void sendButtonState(final MidiStroke midiStroke, final boolean isOn) {
        // A mapped key being switched off sends its paired stroke with force set, so the pair's
        // first data byte is left as built. A mapped key switched on, and any unmapped stroke,
        // goes out itself through sendMidi.
        if (this.shiftRemapTable.containsKey(midiStroke)) {
            boolean toggleOff = (!isOn);
            if (toggleOff) {
                MidiStroke remapStroke = (MidiStroke) this.shiftRemapTable.get(midiStroke);
                sendMidi(remapStroke, isOn, true);
                return;
            }
        }

        sendMidi(midiStroke, isOn, false);
    }

    /**
     * Sends the specified MidiStroke to the receiver in this MidiDeckController.
     * Unless the stroke is on or forced, its first data byte is replaced by the
     * off value while sending and restored afterwards.
     */
    private void sendMidi(final MidiStroke midiStroke, final boolean on, final boolean force) {
        // Nothing is sent when there is no receiver, when MidiManager reports closed, or when the
        // stroke is null.
        if ((this.midiReceiver == null) || MidiManager.closed || (midiStroke == null)) {
            return;
        }

        // The stroke passed in is modified for the send and then restored, so callers see its
        // first data byte unchanged afterwards.
        MidiStroke clonedMidiStroke = midiStroke;
        int lastState = clonedMidiStroke.getData1();

        // Off states rewrite the first data byte: 0x50 becomes 0x51 and any other value becomes
        // 0x4b. For example, a stroke holding 0x4A is sent as 0x4B. Strokes that are on or forced
        // go out as built.
        if (!on && !force) {
            if (clonedMidiStroke.getData1() == 0x50) {
                clonedMidiStroke.setData1(0x51);
            } else {
                clonedMidiStroke.setData1(0x4b);
            }
        }

        // A failed send is logged as a warning and not rethrown, so the restore below still runs.
        try {
            this.midiReceiver.send(clonedMidiStroke.getShortMessage(), this.nextMessageTime());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }

        clonedMidiStroke.setData1(lastState); // restore the original value
    }

    /**
     * Called whenever the state of a player changes.
     *
     * @param playerState
     *            the player state that has changed
     */
    @Override
    public final void playerStateChanged(final PlayerEvent playerState) {

        // Events without a player panel are ignored. The player's index, expected to be 1 or 2,
        // picks the pad strokes in updateDeckPads.
        SoundPlayerPanel player = playerState.player;
        if (player == null) {
            return;
        }

        final int index = player.getIndex();

        switch (playerState.eventId) {

            // Event 0 refreshes the pads from the event's track, as does event 11 raised by
            // clearCuePoint. All other event ids leave the lights as they are.
            case 0:
                updateDeckPads(index, playerState.track);
                return;

            case 11:
                // cue point changed
                updateDeckPads(index, playerState.track);
                return;
        }

    }
}
