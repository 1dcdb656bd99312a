/*
 * Drives a two-deck MIDI controller's sample player by binding incoming MIDI actions to handler
 * objects and sending note-on messages back to light buttons and pads. Deck 1 (left) uses channel
 * 0 and deck 2 (right) uses channel 1. Each deck has a selected bank 0-3 in selectorValues:
 * setJogState shows it on notes 1-4, and the bank-aware slot handlers read it to pick a slot.
 * Player events for a deck redraw its four cue pad LEDs from the stored cue points. The
 * constructor's order matters: both decks must be in selectorValues before setJogState runs, and
 * the action map must exist before initLoopRangeLed looks up its receiver.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * As a PlayerStateListener it receives player events through playerStateChanged, which keeps each
 * deck's pad LEDs in step with its track's cue points.
 */
public final class MidiSamplePlayerController extends AbstractDeckController implements PlayerStateListener
{
    /** The class logger (the static LED helpers log through it too). */
    private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(MidiSamplePlayerController.class.getName());

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke shiftStrokeLeft;
    MidiStroke shiftStrokeRight;
    MidiStroke tempoStrokeOne;
    MidiStroke tempoStrokeTwo;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke leftChannel1Note59Stroke;
   MidiStroke leftChannel1Note60Stroke;
   MidiStroke leftNote14Stroke;
   MidiStroke leftNote22Stroke;
   MidiStroke leftNote23Stroke;
   MidiStroke leftNote24Stroke;
   MidiStroke leftNote25Stroke;
   MidiStroke leftNote26Stroke;
   MidiStroke leftNote52Stroke;
   MidiStroke leftNote53Stroke;
   MidiStroke leftNote54Stroke;
   MidiStroke leftNote55Stroke;
   MidiStroke leftNote56Stroke;
   MidiStroke leftNote57Stroke;
   MidiStroke leftNote59Stroke;
   MidiStroke leftNote60Stroke;
   MidiStroke leftPadAltStroke1;
   MidiStroke leftPadAltStroke2;
   MidiStroke leftPadAltStroke3;
   MidiStroke leftPadAltStroke4;
   MidiStroke leftPadStroke1;
   MidiStroke leftPadStroke2;
   MidiStroke leftPadStroke3;
   MidiStroke leftPadStroke4;
   MidiStroke rightNote14Stroke;
   MidiStroke rightNote22Stroke;
   MidiStroke rightNote23Stroke;
   MidiStroke rightNote24Stroke;
   MidiStroke rightNote25Stroke;
   MidiStroke rightNote26Stroke;
   MidiStroke rightNote52Stroke;
   MidiStroke rightNote54Stroke;
   MidiStroke rightNote55Stroke;
   MidiStroke rightNote56Stroke;
   MidiStroke rightNote57Stroke;
   MidiStroke rightPadAltStroke1;
   MidiStroke rightPadAltStroke2;
   MidiStroke rightPadAltStroke3;
   MidiStroke rightPadAltStroke4;
   MidiStroke rightPadStroke1;
   MidiStroke rightPadStroke2;
   MidiStroke rightPadStroke3;
   MidiStroke rightPadStroke4;
    private static int MODE_OFF;
    private static int MODE_ON;
    private static int MODE_LOOP;
    private static int MAX_PAD_VALUE;
    private static long lastUpdateTime;
    private boolean loopEnabled;
    private long lastEventTime;
    /** Values above this press a pad mode key (PadModeResetHandler); the device's centre value. */
    int centerByteValue = midiCenterValue;
    private boolean jogwheelEnabled;
    private MidiPreferences_AmericanAudio_DP2 midiPreferences;
    private BoundedRange sampleSlotActionLeft;
    private BoundedRange sampleSlotActionRight;
    private boolean[] padStateA;
    private boolean[] padStateB;
    private boolean[] padStateC;
    private LoopOutButton leftDeckStroke;
    private LoopOutButton rightDeckStroke;
    private PitchSwitchButton leftDeckLedAction;
    private PitchSwitchButton rightDeckLedAction;
    private BoundedRange loopRangeAction;
    private BoundedRange jogwheelAction;
    private ToggleButton leftDeckStrokeMap;
    private ToggleButton rightDeckStrokeMap;
    private long lastLeftTime;
    private long lastRightTime;
    private Timer blinkTimer;
    private boolean blinkOn;
    private boolean blinkPending;
    private PitchSlider leftPlayerState;
    private PitchSlider rightPlayerState;
    private AbstractMidiReceiver leftSlotTask;
    private AbstractMidiReceiver rightSlotTask;
    private AbstractMidiReceiver loopTask;
    private java.util.Timer leftTimer;
    private java.util.Timer rightTimer;
    private java.util.Timer ledTimer;
    private TimerTask leftBlinkTask;
    private TimerTask rightBlinkTask;
    private TimerTask loopBlinkTask;
    private TimerTask jogBlinkTask;
    boolean selectorDirty;
    /**
     * Maps deck number (1 or 2) to that deck's selected bank (0-3); setJogState,
     * PadModeResetHandler and every SlotBank handler read or write it by deck number.
     */
    HashMap<Integer, Integer> selectorValues;
    
    static {
        MODE_OFF = 0;
        MODE_ON = 1;
        MODE_LOOP = 2;
        MAX_PAD_VALUE = 100;
        MidiSamplePlayerController.lastUpdateTime = 0L;
    }
    
    public MidiSamplePlayerController(final Receiver receiver, final int n) {
        super(receiver);
        PlayerModules.getInstance().getFirst().initialize();
        PlayerModules.getInstance().getSecond().initialize();
        PlayerModules.getInstance().getFirst().update();
        PlayerModules.getInstance().getSecond().update();
        this.selectorDirty = false;
        // A capacity of 2 fits the two deck keys stored below.
        this.selectorValues = new HashMap<Integer, Integer>(2);
        this.tempoBaseBpm = 80.0;
        final boolean[] initialPadStateA = new boolean[] { false, false };
        final boolean[] initialPadStateB = new boolean[] { false, false };
        final boolean[] initialPadStateC = new boolean[] { false, false };
        this.scratchMaxSteps = 5;
        this.scratchThreshold = 200;
        this.jogDirectionScale = 1;
        // Both decks start on bank 0; these entries must exist before the setJogState calls at the
        // end of the constructor, since those calls and the slot handlers unbox the stored value.
        this.selectorValues.put(1, 0);
        this.selectorValues.put(2, 0);
        this.setTimersSuspended(false);
        MidiPreferences_AmericanAudio_DP2.getInstance();
        this.initCueTimers();
        // The handlers are bound here: initLoopRangeLed below runs the loop range LED handler.
        this.createActionMap();
        this.bindButtonListeners();
        this.refreshButtonLights();
        this.initLoopRangeLed();
        this.refreshToggleLeds();
        this.refreshVinylState();
        this.setJogState(1);
        this.setJogState(2);
    }
    
    /**
     * Re-sends the same LED state the constructor ends with: the loop range LED, the cue-start
     * toggles, the vinyl state and both decks' bank lights.
     */
    private void readMidiMode() {
        this.initLoopRangeLed();
        this.refreshToggleLeds();
        this.refreshVinylState();
        this.setJogState(1);
        this.setJogState(2);
    }
    
    @Override
    protected final void bindActions() {
        // The base bindings come first, then this controller's sample slot, master volume and
        // sample player row bindings.
        super.bindActions();
        this.registerSampleSlotActions();
        this.registerMasterVolumeAction();
        this.registerSamplePlayerRowActions();
    }
    
    // Lights only the button of the bank currently selected for this deck.
    final void setJogState(final int n) {
        // n must be 1 or 2, the only keys in selectorValues; any other key yields null and
        // unboxing throws. Example: deck 2 on bank 2 sends channel 1 notes 1, 2, 3, 4 with values
        // 0, 0, 127, 0.
        final int intValue = this.selectorValues.get(n);
        // One stroke is reused for all four notes; the data1 given here is overwritten in the
        // loop, and sendButtonState overwrites data2.
        final MidiStroke midiStroke = new MidiStroke(n, (n == 2) ? 1 : 0, MidiMapping.STATUS_NOTE_ON, intValue + 1);
        for (int i = 0; i < 4; ++i) {
            final boolean b = i == intValue;
            midiStroke.setData1(i + 1);
            this.sendButtonState(midiStroke, b);
        }
    }
    
    private void refreshToggleLeds() {
        // Each deck's note 57 mirrors whether that deck's cue-start button is selected.
        this.sendButtonState(this.leftNote57Stroke, this.getLeftDeck().getCueStartButton().isSelected());
        this.sendButtonState(this.rightNote57Stroke, this.getRightDeck().getCueStartButton().isSelected());
    }
    
    private void initLoopRangeLed() {
        // Looks up the receiver that registerLoopRangeAction binds; this needs createActionMap to
        // have run first, or the lookup yields null.
        final AbstractMidiReceiver abstractMidiReceiver = (AbstractMidiReceiver)this.getReceiverMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_LED);
        final MidiStroke midiStroke = new MidiStroke();
        // A channel 1 note-on for note 21 at value 127, handed to the receiver once for each deck.
        midiStroke.setMidiValues(1, MidiMessageType.NOTE_ON.status, 21, 127);
        abstractMidiReceiver.perform(midiStroke, 1);
        abstractMidiReceiver.perform(midiStroke, 2);
    }
    
    private void registerSamplePlayerRowActions() {
        // Row 0 sends the deck back to bank 0. Rows 1-3 go to their own handlers.
        this.bindAction(AmericanAudioDp2MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_0, new PadModeResetHandler(this));
        this.bindAction(AmericanAudioDp2MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_1, new SamplePlayerSlotTriggerHandler(this));
        this.bindAction(AmericanAudioDp2MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_2, new SetDeckModeTwoAction(this));
        this.bindAction(AmericanAudioDp2MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_3, new SetDeckModeThreeAction(this));
    }
    
    @Override
    public final void registerSampleSlotActions() {
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlotOnBank1(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlotOffBank1(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlotOnBank2(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlotOffBank2(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlotOnBank3(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SlotBank3OffAction(this));
        // Slots 4 to 7 go to the bank-aware handlers, which redirect by the deck's bank. Example:
        // slot 6 on with the deck on bank 2 runs SlotBank2OnAction, which fires slot 10 (2 + 4 ×
        // 2).
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new SlotBank4OnAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SlotBank4OffAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON, new SlotBank1OnAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SlotBank1OffAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON, new SlotBank2OnAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SlotBank2OffAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON, new SlotBank3OnAction(this));
        // Slot 7 off uses SlotBank3OffAltAction, which resolves the same slots (3, 7, 11, 15) as
        // the SlotBank3OffAction bound to slot 3 off.
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SlotBank3OffAltAction(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplePlayerSlotOnHandler(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SamplePlayerSlotOffHandler(this));
        this.bindAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new PitchFaderHandler(this));
    }
    
    // Clears the four pad LEDs, then lights those whose stored value is positive.
    private void refreshChannelLeds(final int deckNumber) {
        // All four pads are cleared first, so pads with no cue stay dark, and so do all four when
        // the deck has no track or no cue points.
        this.sendPadLed(deckNumber, 1, false);
        this.sendPadLed(deckNumber, 2, false);
        this.sendPadLed(deckNumber, 3, false);
        this.sendPadLed(deckNumber, 4, false);
        final SoundPlayerPanel deck = this.getDeck(deckNumber);
        final Track track;
        if ((track = deck.getTrack()) == null) {
            return;
        }
        final HashMap cuePoints;
        // A raw map of cue index to position: keys are 0-based Integers and values are cast to
        // Long below.
        if ((cuePoints = FileArchive.getInstance().getCuePoints(track)) == null) {
            return;
        }
        final Iterator<Integer> iterator = cuePoints.keySet().iterator();
        while (iterator.hasNext()) {
            final Integer cueKey = iterator.next();
            // Only positive positions light a pad, so a cue stored at 0 leaves its pad dark. Key 0
            // lights pad 1, key 3 lights pad 4.
            if ((Long) cuePoints.get(cueKey) > 0L) {
                this.sendPadLed(deckNumber, cueKey + 1, true);
            }
        }
    }
    
    // Pad LEDs sit on notes 9-12; deck 1 uses channel 0, deck 2 channel 1.
    private void sendPadLed(final int deckNumber, final int pad, final boolean lit) {
        final MidiStroke midiStroke = new MidiStroke();
        // Any deck number other than 1 goes to channel 1. Example: deck 2, pad 3, lit sends
        // channel 1 note 11 with value 127.
        midiStroke.setMidiValues((deckNumber == 1) ? 0 : 1, MidiMessageType.NOTE_ON.status, pad + 8, lit ? 127 : 0);
        this.sendMidiStroke(midiStroke);
    }
    
    @Override
    protected final void registerJogwheelAction() {
        this.bindAction(ActionNames.ACTION_MIDI_JOGWHEEL_ENABLE, new ShiftToggleHandler(this));
    }
    
    @Override
    protected final void registerLoopRangeAction() {
        // initLoopRangeLed looks up and runs this receiver during construction.
        this.bindAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_LED, new DeckInvokeHandler(this));
    }
    
    private void registerMasterVolumeAction() {
        this.actionMap.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MixerMonitorAction(this));
    }
    
    @Override
    protected final void bindButtonListeners() {
        // Left strokes use deck 1 on channel 0, right strokes deck 2 on channel 1; each field
        // keeps the data2 last written by sendButtonState.
        this.leftNote26Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 26);
        this.rightNote26Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 26);
        this.leftNote25Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 25);
        this.rightNote25Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 25);
        this.leftNote55Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 55);
        this.rightNote55Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 55);
        this.leftNote22Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 22);
        this.rightNote22Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 22);
        this.leftNote23Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 23);
        this.rightNote23Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 23);
        this.leftNote24Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 24);
        this.rightNote24Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 24);
        this.leftNote56Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 56);
        this.rightNote56Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 56);
        this.leftNote52Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 52);
        this.rightNote52Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 52);
        this.leftNote53Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 53);
        this.leftNote53Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 53);
        this.leftNote57Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 57);
        this.rightNote57Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 57);
        new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 74, 30);
        new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 75, 30);
        new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 74, 30);
        new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 75, 30);
        // Pads use notes 5 to 8 on each deck.
        this.leftPadStroke1 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 5);
        this.leftPadStroke2 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 6);
        this.leftPadStroke3 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 7);
        this.leftPadStroke4 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 8);
        this.rightPadStroke1 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 5);
        this.rightPadStroke2 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 6);
        this.rightPadStroke3 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 7);
        this.rightPadStroke4 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 8);
        // The alternate pad strokes share notes 5-8 with the primary ones but are separate
        // objects, so each keeps its own last data2.
        this.leftPadAltStroke1 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 5);
        this.leftPadAltStroke2 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 6);
        this.leftPadAltStroke3 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 7);
        this.leftPadAltStroke4 = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 8);
        this.rightPadAltStroke1 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 5);
        this.rightPadAltStroke2 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 6);
        this.rightPadAltStroke3 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 7);
        this.rightPadAltStroke4 = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 8);
        this.leftNote14Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 14);
        this.rightNote14Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 14);
        this.leftNote60Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 60);
        // These strokes address deck 1 on channel 1 for notes 60 and 59, beside the channel 0
        // strokes for the same notes.
        this.leftChannel1Note60Stroke = new MidiStroke(1, 1, MidiMapping.STATUS_NOTE_ON, 60);
        this.leftNote59Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 59);
        this.leftChannel1Note59Stroke = new MidiStroke(1, 1, MidiMapping.STATUS_NOTE_ON, 59);
        this.leftNote54Stroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 54);
        this.rightNote54Stroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 54);
        // The base class binding runs only after every stroke field above has been assigned.
        super.bindButtonListeners();
    }
    
    @Override
    protected final void registerCutoffAction() {
        this.actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, new TrimKnobAction(this));
    }
    
    @Override
    protected final void registerFlangerAction() {
        this.actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, new HighKnobAction(this));
    }
    
    @Override
    protected final void registerResonanceAction() {
        this.actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, new LowKnobAction(this));
    }
    
    @Override
    protected final void sendButtonState(final MidiStroke midiStroke, final boolean b) {
        // Sending does nothing when there is no receiver, the exit handler has closed, or the
        // stroke is null.
        if (this.midiReceiver == null || ExitHandler.closed || midiStroke == null) {
            return;
        }
        // Mutates the caller's stroke, so a shared stroke field keeps the last sent value, 127 for
        // on and 0 for off.
        midiStroke.setData2(b ? 127 : 0);
        try {
            // The timestamp comes from nextMessageTime rather than a fixed value.
            this.midiReceiver.send(midiStroke.getShortMessage(), this.nextMessageTime());
        }
        catch (Exception ex) {
            // Send failures are logged at WARNING and not rethrown, so the LED keeps its previous
            // state.
            MidiSamplePlayerController.logger.log(Level.WARNING, "", ex);
        }
    }
    
    @Override
    public final void playerStateChanged(final PlayerEvent playerEvent) {
        final SoundPlayerPanel player;
        // Events with no player are ignored.
        if ((player = playerEvent.player) == null) {
            return;
        }
        // The player index is used as the deck number for refreshChannelLeds, so 1 means channel 0
        // and any other value channel 1.
        final int index = player.getIndex();
        // Only event ids 0, 11 and 14 redraw that deck's pad LEDs; ids 1, 2, 3 and all others
        // return without action.
        switch (playerEvent.eventId) {
            case 0: {
                this.refreshChannelLeds(index);
                return;
            }
            case 2:
            case 3: {
                return;
            }
            case 11: {
                this.refreshChannelLeds(index);
                return;
            }
            case 14: {
                this.refreshChannelLeds(index);
                return;
            }
            default:
            case 1:
                return;
        }
    }
    
    @Override
    public final void preferenceChange(final PreferenceChangeEvent preferenceChangeEvent) {
        preferenceChangeEvent.getKey();
        // Handling is left to the base class.
        super.preferenceChange(preferenceChangeEvent);
    }
    
    @Override
    public final SoundPlayerPanel getFocusedDeck() {
        final SoundPlayerPanel player2;
        // Player 2 is returned only when its focus component owns focus; in every other case
        // player 1 is returned, whether or not it has focus.
        if ((player2 = DualSoundPlayer.getInstance().getPlayer2()).getView().getFocusComponent().isFocusOwner()) {
            return player2;
        }
        final SoundPlayerPanel player3;
        player3 = DualSoundPlayer.getInstance().getPlayer1();
        player3.getView().getFocusComponent();
        return player3;
    }
}
