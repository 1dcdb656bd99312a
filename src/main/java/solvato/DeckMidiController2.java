package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

/**
 * Deck MIDI controller mapping for two decks with loop range and cue point LEDs.
 */
public final class DeckMidiController2 extends DeckMidiController {

    // The jog routines MidiDeckActionHandler picks by mode, with the signed jog value.

    /** Mode 0 in vinyl mode: scratches. */
    final void vinylJog(int deck, int value) {
        scratchDeck(deck, value);
    }

    /** Mode 0 in CD mode: bends the pitch. */
    final void cdJog(int deck, int value) {
        bendDeck(deck, value);
    }

    /** Jog mode 1: the pitch. */
    final void modeOneJog(int deck, int value) {
        pitchDeck(deck, value);
    }

    /** Jog mode 2: searches through the track. */
    final void modeTwoJog(int deck, int value) {
        seekDeck(deck, value);
    }


    /** The jog mode in use, reset to defaultMode after every jog stroke. */
    int currentMode;
    static int defaultMode = 0;
    /** Set while the jog wheel drives the deck (scratch button held); see MidiPlaylistHandler. */
    boolean jogwheelEnabled = true;
    /** Set while the scratch button holds the deck in vinyl mode; see MidiPlayToggleHandler. */
    boolean vinylModeActive2 = false;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke leftFocusState;
    MidiStroke rightFocusState;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke beatSyncShiftStroke;
    MidiStroke beatSyncStroke;
    MidiStroke browseShiftStroke;
    MidiStroke browseStroke;
    MidiStroke eqHighStroke;
    MidiStroke eqLowStroke;
    MidiStroke eqMidStroke;
    MidiStroke faderStroke;
    MidiStroke filterShiftStroke;
    MidiStroke filterStroke;
    MidiStroke gainShiftStroke;
    MidiStroke gainStroke;
    MidiStroke jogModeShiftStroke;
    MidiStroke jogModeStroke;
    MidiStroke jogTouchStroke;
    MidiStroke keyLockShiftStroke;
    MidiStroke keyLockStroke;
    MidiStroke loopInStroke;
    MidiStroke loopOutStroke;
    MidiStroke loopRange1;
    MidiStroke loopRange2;
    MidiStroke loopRange4;
    MidiStroke loopRange8;
    MidiStroke reverseShiftStroke;
    MidiStroke reverseStroke;
    MidiStroke slipShiftStroke;
    MidiStroke slipStroke;
    MidiStroke syncShiftStroke;
    MidiStroke tempoResetShiftStroke;
    MidiStroke tempoResetStroke;
    MidiStroke vinylFlag;
    MidiStroke vinylStroke;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke cuePointStroke1;
   MidiStroke cuePointStroke2;
   MidiStroke cuePointStroke3;
   MidiStroke cuePointStroke4;
   MidiStroke cuePointStroke5;
   MidiStroke cuePointStroke6;
   MidiStroke cuePointStroke7;
   MidiStroke cuePointStroke8;
   MidiStroke cueSetStroke;
   MidiStroke cueShiftStroke;
   MidiStroke cueStroke;
   MidiStroke focusFatableStroke;
   MidiStroke focusFatreeStroke;
   MidiStroke loadShiftStroke;
   MidiStroke loadStroke;
   MidiStroke loopRange16Stroke;
   MidiStroke loopRange1Stroke;
   MidiStroke loopRange1_16Stroke;
   MidiStroke loopRange1_4Stroke;
   MidiStroke loopRange1_8Stroke;
   MidiStroke loopRange2Stroke;
   MidiStroke loopRange4Stroke;
   MidiStroke loopRange8Stroke;
   MidiStroke padStroke1;
   MidiStroke padStroke2;
   MidiStroke padStroke3;
   MidiStroke padStroke4;
   MidiStroke padStroke5;
   MidiStroke padStroke6;
   MidiStroke pflShiftStroke;
   MidiStroke pflStroke;
   MidiStroke pitchDownStroke;
   MidiStroke pitchUpStroke;
   MidiStroke playShiftStroke;
   MidiStroke playStroke;
   MidiStroke vinylModeShiftStroke;
   MidiStroke vinylModeStroke;

    /**
     * Package-private with no modifier, so other classes in this package can read or change it
     * directly.
     */
    boolean cueSaveArmed = true;
    private boolean pendingFlag;
    private int pendingValue;
    /**
     * LED strokes for deck 1.
     */
    private MidiStroke deck1LoopStroke0;
    private MidiStroke deck1LoopStroke1;
    private MidiStroke deck1LoopStroke2;
    private MidiStroke deck1LoopStroke3;
    /**
     * LED strokes for deck 2.
     */
    private MidiStroke deck2LoopStroke0;
    private MidiStroke deck2LoopStroke1;
    private MidiStroke deck2LoopStroke2;
    private MidiStroke deck2LoopStroke3;

    /**
     * Constructor for DeckMidiController2. The second argument is not used.
     */
    public DeckMidiController2(Receiver r, int i) {
        // The base controller is always built with 1 here, whatever is passed as i.
        super(r, 1);

        // Status 144 is a MIDI Note On on channel 1. Deck 1 LEDs use notes 13 to 16, and deck 2
        // uses the same layout 26 notes higher (13 + 26 = 39).
        this.deck1LoopStroke0 = new MidiStroke(1, 0, 144, 13);
        this.deck1LoopStroke1 = new MidiStroke(1, 0, 144, 14);
        this.deck1LoopStroke2 = new MidiStroke(1, 0, 144, 15);
        this.deck1LoopStroke3 = new MidiStroke(1, 0, 144, 16);

        this.deck2LoopStroke0 = new MidiStroke(2, 0, 144, 39);
        this.deck2LoopStroke1 = new MidiStroke(2, 0, 144, 40);
        this.deck2LoopStroke2 = new MidiStroke(2, 0, 144, 41);
        this.deck2LoopStroke3 = new MidiStroke(2, 0, 144, 42);

        setTimersSuspended(true);
        setTempoFactor(1.0D);
        // 63 is the midpoint of the 7-bit range 0..127, rounded down from 63.5.
        this.midiCenterValue = 63;
        this.tempoBaseBpm = 125.0D;
    }

    @Override
	public final void bindButtonListeners() {
        // Shift strokes sit 26 notes above their plain partner, for example cue 22 and cue shift
        // 48, or play 21 and play shift 47.
        this.cueStroke = new MidiStroke(0, 144, 22);
        this.cueShiftStroke = new MidiStroke(0, 144, 48);
        this.playStroke = new MidiStroke(0, 144, 21);
        this.playShiftStroke = new MidiStroke(0, 144, 47);
        
        // Null means no stroke is assigned to that control on this device.
        this.syncStroke = null;
        this.syncShiftStroke = null;
        this.keyLockStroke = null;
        this.keyLockShiftStroke = null;
        this.loadStroke = new MidiStroke(0, 144, 18);
        this.loadShiftStroke = new MidiStroke(0, 144, 44);
        this.pflStroke = new MidiStroke(0, 144, 17);
        this.pflShiftStroke = new MidiStroke(0, 144, 43);
        
        this.loopInStroke = null;
        this.loopOutStroke = null;
        this.reverseStroke = null;
        this.reverseShiftStroke = null;
        this.slipStroke = null;
        this.slipShiftStroke = null;
        this.beatSyncStroke = null;
        this.beatSyncShiftStroke = null;
        this.tempoResetStroke = null;
        this.tempoResetShiftStroke = null;
        // Ranges 1, 2, 4 and 8 use notes 9 to 12. Ranges 16, 1/16, 1/8 and 1/4 use the same
        // buttons 26 notes higher, 35 to 38.
        this.loopRange1Stroke = new MidiStroke(0, 144, 9);
        this.loopRange2Stroke = new MidiStroke(0, 144, 10);
        this.loopRange4Stroke = new MidiStroke(0, 144, 11);
        this.loopRange8Stroke = new MidiStroke(0, 144, 12);
        this.loopRange16Stroke = new MidiStroke(0, 144, 35);
        this.loopRange1_16Stroke = new MidiStroke(0, 144, 36);
        this.loopRange1_8Stroke = new MidiStroke(0, 144, 37);
        this.loopRange1_4Stroke = new MidiStroke(0, 144, 38);

        this.padStroke1 = new MidiStroke(0, 144, 1);
        this.padStroke2 = new MidiStroke(0, 144, 2);
        this.padStroke3 = new MidiStroke(0, 144, 3);
        this.padStroke4 = new MidiStroke(0, 144, 27);
        this.padStroke5 = new MidiStroke(0, 144, 28);
        this.padStroke6 = new MidiStroke(0, 144, 29);

        this.padStroke1 = new MidiStroke(0, 144, 1);
        this.padStroke2 = new MidiStroke(0, 144, 2);
        this.padStroke3 = new MidiStroke(0, 144, 3);
        this.padStroke4 = new MidiStroke(0, 144, 27);
        this.padStroke5 = new MidiStroke(0, 144, 28);
        this.padStroke6 = new MidiStroke(0, 144, 29);
        // Pitch down is pitch up plus 26 (23 + 26 = 49), like the other shift pairs.
        this.pitchUpStroke = new MidiStroke(0, 144, 23);
        this.pitchDownStroke = new MidiStroke(0, 144, 49);
        this.jogTouchStroke = null;
        this.jogModeStroke = null;
        this.jogModeShiftStroke = null;
        this.vinylStroke = null;
        this.vinylModeStroke = new MidiStroke(0, 144, 24);
        this.vinylModeShiftStroke = new MidiStroke(0, 144, 50);

        this.cueSetStroke = null;
        this.browseStroke = null;
        this.browseShiftStroke = null;
        // Cue points 1 to 4 use notes 5 to 8, and cue points 5 to 8 use 31 to 34.
        this.cuePointStroke1 = new MidiStroke(0, 144, 5);
        this.cuePointStroke2 = new MidiStroke(0, 144, 6);
        this.cuePointStroke3 = new MidiStroke(0, 144, 7);
        this.cuePointStroke4 = new MidiStroke(0, 144, 8);
        this.cuePointStroke5 = new MidiStroke(0, 144, 31);
        this.cuePointStroke6 = new MidiStroke(0, 144, 32);
        this.cuePointStroke7 = new MidiStroke(0, 144, 33);
        this.cuePointStroke8 = new MidiStroke(0, 144, 34);
        this.gainStroke = null;
        this.gainShiftStroke = null;
        this.eqHighStroke = null;
        this.eqMidStroke = null;
        this.eqLowStroke = null;
        this.filterStroke = null;
        this.filterShiftStroke = null;
        this.faderStroke = null;
        this.focusFatreeStroke = new MidiStroke(0, 144, 56);
        this.focusFatableStroke = new MidiStroke(0, 144, 57);
        // This overrides the null assigned above, so the stroke that takes effect is note 53.
        this.cueSetStroke = new MidiStroke(0, 144, 53);
        // Deck 1 gets LoopRangeListener and deck 2 gets LoopRangeToggleListener. The inline
        // assignment hands the same button to both the registration and the listener.
        LoopBeatButton player1Button;
        (player1Button = DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton())
                .addObservableButtonListener(new LoopRangeListener(this, player1Button));
        LoopBeatButton player2Button;
        (player2Button = DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton())
                .addObservableButtonListener(new LoopRangeToggleListener(this, player2Button));
        FileArchivePanel.getInstance().getGroupTree().addFocusListener(new FocusStateListener(this));

        SystemPreferences.getInstance().addPreferencesChangeListener(new VinylModeListener(this));

        // Runs before the base binding, with the strokes assigned above already in place.
        this.refreshVinylState();
        super.bindButtonListeners();
        // Assigned again after the base call, so these four strokes hold these notes whatever the
        // base method sets.
        this.cueStroke = new MidiStroke(0, 144, 22);
        this.cueShiftStroke = new MidiStroke(0, 144, 48);
        this.playStroke = new MidiStroke(0, 144, 21);
        this.playShiftStroke = new MidiStroke(0, 144, 47);
    }

    /**
     * binds an action to the {@link ActionIds#ACTION_GUI_SET_FOCUS_TO_FATREE}.
     */
    @Override
	protected final void registerFatreeFocusAction() {
        bindAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE, new MidiPlayToggleHandler(this));
    }

    /**
     * binds an action to the {@link ActionIds#ACTION_GUI_SET_FOCUS_TO_FATABLE}.
     */
    @Override
	protected final void registerFatableFocusAction() {
        bindAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE, new MidiPlaylistHandler(this));
    }

    /**
     * Convert the unsigned 7-bit Data2 value of the input stroke to a signed
     * value between -64 and +63.
     *
     * @param stroke
     *            the stroke whose Data2 value is converted
     *
     * @return signed offset
     */
    private static int toSignedOffset(MidiStroke stroke) {

        // Reads Data2 as a 7-bit two's-complement value. 0..63 stay as they are, 64 gives -64, 100
        // gives -28 and 127 gives -1.
        int vResult = 0;
        int value;
        if ((value = stroke.getData2()) < 64) {
            vResult = value;
        } else {
            vResult = -1 * (128 - value);
        }

        return vResult;
    }

    /**
     * binds an action to {@link ActionIds#ACTION_SP_JOGWHEEL_SCRATCHING}
     */
    @Override
	protected final void registerScratchAction() {
        bindAction(ActionIds.ACTION_SP_JOGWHEEL_SCRATCHING, new MidiDeckActionHandler(this));
    }

    /**
     * binds an action to {@link ActionIds#ACTION_SP_JOGWHEEL_PITCHBEND}
     */
    @Override
	protected final synchronized void registerPitchBendAction() {
        bindAction(ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND, new MidiDeckActionHandlerNoVinyl(this));
    }

    /**
     * binds actions to {@link ActionIds#ACTION_SP_LOAD_CUEPOINT_1} through
     * {@link ActionIds#ACTION_SP_LOAD_CUEPOINT_6}.
     */
    @Override
	protected final void registerCuePointActions() {
        // The mapping is shifted by one. CUEPOINT_1 goes to the focus-reset handler, and
        // CUEPOINT_n for n from 2 to 6 saves cue id n-1.
        MidiFocusResetHandler focusResetHandler = new MidiFocusResetHandler(this);
        actionHandlers.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_1, focusResetHandler);
        LoadCueSlot1Action slot1Action = new LoadCueSlot1Action(this);
        actionHandlers.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_2, slot1Action);
        LoadCueSlot2Action slot2Action = new LoadCueSlot2Action(this);
        actionHandlers.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_3, slot2Action);
        LoadCueSlot3Action slot3Action = new LoadCueSlot3Action(this);
        actionHandlers.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_4, slot3Action);
        LoadCueSlot4Action slot4Action = new LoadCueSlot4Action(this);
        actionHandlers.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_5, slot4Action);
        LoadCueSlot5Action slot5Action = new LoadCueSlot5Action(this);
        actionHandlers.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_6, slot5Action);
    }

    /**
     * Stores cue point id on the given deck if it is not set yet and then
     * disables the cue save mode of that deck.<br>
     *
     * @param deck
     * @param id
     */
    public static void saveCuePoint(int deck, int id) {

        // An id that is already set is never overwritten. In that case the deck's cue save mode
        // also stays enabled.
        boolean bAlreadySet = false;
        SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayer(deck);
        if (!(bAlreadySet = player.hasCuePoint(id))) {
            player.storeCuePoint(id);
            // Save mode is turned off only after a store actually happens, so each deck saves one
            // cue per arming.
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deck, false);
        }
    }

    // --- Loop LED management -------------------------------------------------------------

    /**
     * Updates the 4 LEDs of the given deck from the track's first four cue points.
     */
    private void updateLoopLeds(int vDeckId, Track3 vTrack) {

        // With no track the LEDs keep whatever state they last showed.
        if (vTrack == null) {
            return;
        }

        // Only cue indices 0..3 are shown. A position above 0 lights the LED, while 0 or a
        // negative value turns it off. Deck ids other than 1 or 2 send nothing.
        for (int i = 0; i < 4; i++) {
            boolean trackSet = vTrack.getCuePoint(i) > 0L;

            switch (i) {
                case 0:

                    if (vDeckId == 1)
                    sendButtonState(this.deck1LoopStroke0, trackSet);
                    else if (vDeckId == 2)
                    sendButtonState(this.deck2LoopStroke0, trackSet);
                    break;
                case 1:

                    if (vDeckId == 1)
                    sendButtonState(this.deck1LoopStroke1, trackSet);
                    else if (vDeckId == 2)
                    sendButtonState(this.deck2LoopStroke1, trackSet);
                    break;
                case 2:

                    if (vDeckId == 1)
                    sendButtonState(this.deck1LoopStroke2, trackSet);
                    else if (vDeckId == 2)
                    sendButtonState(this.deck2LoopStroke2, trackSet);
                    break;
                case 3:

                    if (vDeckId == 1)
                    sendButtonState(this.deck1LoopStroke3, trackSet);
                    else if (vDeckId == 2)
                        sendButtonState(this.deck2LoopStroke3, trackSet);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets a single LED, selected by its index and the deck.
     */
    private void setLoopStrokeState(int vLoopId, int vDeckId, boolean vState) {
        // A loop id outside 0..3 or a deck id outside 1..2 sends nothing.
        switch (vLoopId) {
            case 0 -> {
        
            if (vDeckId == 1)
            sendButtonState(this.deck1LoopStroke0, vState);
            else if (vDeckId == 2)
            sendButtonState(this.deck2LoopStroke0, vState);
        }
            case 1 -> {
        
            if (vDeckId == 1)
            sendButtonState(this.deck1LoopStroke1, vState);
            else if (vDeckId == 2)
            sendButtonState(this.deck2LoopStroke1, vState);
        }
            case 2 -> {
        
            if (vDeckId == 1)
            sendButtonState(this.deck1LoopStroke2, vState);
            else if (vDeckId == 2)
            sendButtonState(this.deck2LoopStroke2, vState);
        }
            case 3 -> {
        
            if (vDeckId == 1)
            sendButtonState(this.deck1LoopStroke3, vState);
            else if (vDeckId == 2)
            sendButtonState(this.deck2LoopStroke3, vState);
        }
            default -> {
        }
        }
    }

    // --- Player state change handling ---------------------------------------------------

    /**
     * Handles player state changes: for event ids 0 and 11 the LEDs of the
     * event's deck are updated from its track.
     *
     * @param event the event describing the player state change
     */
    @Override
	public final void playerStateChanged(PlayerEvent event) {
        SoundPlayerPanel player;
        // Events without a player are ignored.
        if ((player = event.player) == null) {
            return;
        }

        // The player's index is used as the deck id, so only indices 1 and 2 change any LED.
        int deckId = player.getIndex();
        switch (event.eventId) {
            // Events 11 and 0 both refresh the deck's LEDs from the event's track. The return and
            // the break end the method the same way.
            case 11:
                updateLoopLeds(deckId, event.track);
                return;
            case 0:
                updateLoopLeds(deckId, event.track);
                break;
            default:
                break;
        }
    }
 
}
