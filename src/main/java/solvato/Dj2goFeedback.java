package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;
import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

import com.solvato.preferences.SystemPreferences;
/**
 * Drives the DJ2GO LEDs for two decks and maps its buttons, pads and jog wheels to deck actions.
 * Deck numbers are 1 and 2.
 */
public final class Dj2goFeedback extends AbstractDeckController {

    boolean deck1Held = false;
    boolean deck2Held = false;
    MidiStroke focusLeftStroke = new MidiStroke(0, 0x90, 0x59);// deck 1 pad
    MidiStroke focusRightStroke = new MidiStroke(0, 0x90, 0x5D);// deck 2 pad
    private MidiStroke deck1PadOneStroke = new MidiStroke(0, 0x90, 0x5A);// deck 1 pad
    private MidiStroke deck1PadTwoStroke = new MidiStroke(0, 0x90, 0x5B);// deck 1 pad
    private MidiStroke deck1PadThreeStroke = new MidiStroke(0, 0x90, 0x5C);// deck 1 pad
    private MidiStroke deck2PadOneStroke = new MidiStroke(0, 0x90, 0x5E);// deck 2 pad
    private MidiStroke deck2PadTwoStroke = new MidiStroke(0, 0x90, 0x5F);// deck 2 pad
    private MidiStroke deck2PadThreeStroke = new MidiStroke(0, 0x90, 0x60);// deck 2 pad
    /**
     * The LEDs the pitch fader lights while it stands at its centre (DeferredStrokeRunnable2):
     * pad one of deck 1 and pad one of deck 2.
     */
    MidiStroke padOne = deck1PadOneStroke;
    MidiStroke padTwo = deck2PadOneStroke;

    MidiStroke deck1ShiftStroke = new MidiStroke(0, 0x90, 0x63);// deck 1 shift
    MidiStroke deck2ShiftStroke = new MidiStroke(0, 0x90, 0x64);// deck 2 shift
    private MidiStroke deck1ActivateStroke;// deck 1 vinyl
    private MidiStroke deck2ActivateStroke;// deck 2 vinyl

    boolean deck1AutoLoop = true;
    boolean deck2AutoLoop = true;
    private MidiStroke deck1SyncStroke;// deck 1 sync
    private MidiStroke deck2SyncStroke;// deck 2 sync
    private MidiStroke deck1CueStroke;// deck 1 cue
    private MidiStroke deck2CueStroke;// deck 2 cue
    private MidiStroke deck1PlayStroke;// deck 1  play
    private MidiStroke deck2PlayStroke;// deck 2 play
    boolean dirty = false;

    // LED strokes of the controls, assigned in bindButtonListeners.
    private MidiStroke playStroke1;
    private MidiStroke playStroke2;
    private MidiStroke pflStroke1;
    private MidiStroke pflStroke2;
    private MidiStroke cueStroke1;
    private MidiStroke cueStroke2;
    private MidiStroke syncStroke1;
    private MidiStroke syncStroke2;
    private MidiStroke browseStroke;
    private MidiStroke enterStroke;
    private MidiStroke monitorStroke1;
    private MidiStroke monitorStroke2;
    private MidiStroke vinylModeStroke1;
    private MidiStroke vinylModeStroke2;
    private MidiStroke pitchBendDownStroke1;
    private MidiStroke pitchBendDownStroke2;
    private MidiStroke pitchBendUpStroke1;
    private MidiStroke pitchBendUpStroke2;
    private MidiStroke effectStroke1;
    private MidiStroke effectStroke2;
    private MidiStroke trackTableFocusStroke;
    private MidiStroke archiveTreeFocusStroke;

    // On/off state of the sync-cue and play-activate pads of each deck, shown on their LEDs.
    final ButtonModel deck1SyncCueToggle = new JToggleButton.ToggleButtonModel();
    final ButtonModel deck1PlayActivateToggle = new JToggleButton.ToggleButtonModel();
    final ButtonModel deck2SyncCueToggle = new JToggleButton.ToggleButtonModel();
    final ButtonModel deck2PlayActivateToggle = new JToggleButton.ToggleButtonModel();

    /** Whether the jog wheel of deck 1 or 2 is touched. */
    final HashMap<Integer, Boolean> vinylTouched = new HashMap<Integer, Boolean>();
    {
        vinylTouched.put(1, Boolean.FALSE);
        vinylTouched.put(2, Boolean.FALSE);
    }

    /** The jog state at the last jog wheel stroke. */
    int lastJogState;

    /**
     * midiCenterValue is set to 64, the middle of the 0..127 MIDI range. Relative jog values are
     * read around it, and button handlers treat data2 above it as a press.
     */
    public Dj2goFeedback(Receiver receiver, int controlType) {
        super(receiver);
        // override abstract controller default midi center for jogwheels
        midiCenterValue = 64;
        tempoBaseBpm = 600.0d;
        setTempoFactor(1.0);
        setTimersSuspended(true);

        jogOffset = 0d;// controllers may use an offset

        useSmoothedScratch = false;

        bindActions();
        // bindButtonListeners creates the sync, cue, play and activate strokes. Both LED refresh
        // calls below use them, so this call must come before them or updateLeds hits null
        // strokes.
        bindButtonListeners();
        refreshButtonLights();
        refreshFeedback();

    }

    /**
     * Override the abstract controller to bind limited MIDI hardware actions
     * available to surface control
     */
    @Override
    protected final void bindActions() {
        // Superclass bindings come first. The device-specific registrations after this call
        // replace any entry under the same id, because ActionMap.put overwrites.
        super.bindActions();

        registerMasterVolume();
        registerCueSwitch();
        registerAutoLoop();
        registerCuePoints();
        registerFocusChange();
        registerLoopButtons();
        registerEffectsToggle();
    }

    private void refreshFeedback() {
        refreshVinylState();
        updateLeds(false);

        updateForComponent(FocusCyclePolicy.getInstance().getLastFocused());
    }

    /**
     * With updateValues true, the stored data2 values are rewritten before sending. With false,
     * whatever data2 each stroke already holds is sent again.
     */
    void updateLeds(boolean updateValues) {

        // With no receiver attached, no LED state is sent and no stroke values are changed.
        if (this.midiReceiver == null) {
            return;
        }
        if (this.deck1AutoLoop) {
            if (updateValues) {
                // turn on sync, cue, play, activate
                deck1SyncStroke.setData2(127);
                deck1CueStroke.setData2(127);
                deck1PlayStroke.setData2(127);
                deck1ActivateStroke.setData2(127);
            }
            // update on/off
            sendButtonState(deck1SyncStroke, deck1SyncCueToggle.isSelected());
            // In auto-loop mode, sync and cue both follow the sync/cue toggle, and the activate
            // LED is always on.
            sendButtonState(deck1CueStroke, deck1SyncCueToggle.isSelected());
            sendButtonState(deck1PlayStroke, deck1PlayActivateToggle.isSelected());
            sendButtonState(deck1ActivateStroke, true);
        } else {
            // loop mode disabled
            if (updateValues) {
                deck1SyncStroke.setData2(1);
                deck1PlayStroke.setData2(1);
                deck1ActivateStroke.setData2(1);
            }
            // send sync and play
            midiReceiver.send(deck1SyncStroke.getShortMessage(), nextMessageTime());
            // Every message is stamped with nextMessageTime(), so the device gets the LED updates
            // in the order they are sent here.
            midiReceiver.send(deck1PlayStroke.getShortMessage(), nextMessageTime());

            if (deck1PlayActivateToggle.isSelected()) {
                // turn cue on
                deck1CueStroke.setData2(1);
                // The cue LED follows the play/activate toggle here, not the sync/cue toggle as in
                // auto-loop mode. Its data2 is set on every call, whatever updateValues is.
                midiReceiver.send(deck1CueStroke.getShortMessage(), nextMessageTime());
            } else {
                //turn cue off
                deck1CueStroke.setData2(0);
                midiReceiver.send(deck1CueStroke.getShortMessage(), nextMessageTime());
            }// turn cue off

            midiReceiver.send(deck1ActivateStroke.getShortMessage(), nextMessageTime());
        }// end deck 1 not in autoloop

        if (this.deck2AutoLoop) {
            if (updateValues) {
                // turn on sync, play, activate
                deck2SyncStroke.setData2(127);
                deck2PlayStroke.setData2(127);
                deck2ActivateStroke.setData2(127);
            }
            sendButtonState(deck2SyncStroke, deck2SyncCueToggle.isSelected());
            sendButtonState(deck2CueStroke, deck2SyncCueToggle.isSelected());
            sendButtonState(deck2PlayStroke, deck2PlayActivateToggle.isSelected());
            sendButtonState(deck2ActivateStroke, true);
        } else {
            // loop mode disabled
            if (updateValues) {
                deck2SyncStroke.setData2(1);
                deck2PlayStroke.setData2(1);
                deck2ActivateStroke.setData2(1);
            }
            // send sync and play
            midiReceiver.send(deck2SyncStroke.getShortMessage(), nextMessageTime());
            midiReceiver.send(deck2PlayStroke.getShortMessage(), nextMessageTime());

            if (deck2PlayActivateToggle.isSelected()) {
                // turn cue on
                deck2CueStroke.setData2(1);
                midiReceiver.send(deck2CueStroke.getShortMessage(), nextMessageTime());
            } else {
                //turn cue off
                deck2CueStroke.setData2(0);
                midiReceiver.send(deck2CueStroke.getShortMessage(), nextMessageTime());
            }
            midiReceiver.send(deck2ActivateStroke.getShortMessage(), nextMessageTime());
        }


    }// updateLeds;

    /** Same as sendButtonState: lights the stroke's LED or turns it off. */
    final void sendFeedback(MidiStroke stroke, boolean on) {
        sendButtonState(stroke, on);
    }

    /** Lights the pad's LED or turns it off (see sendButtonState). */
    final void setPadState(MidiStroke pad, boolean on) {
        sendButtonState(pad, on);
    }

    /**
     * At most one focus LED is lit. A null component turns both off, because instanceof is false
     * for null.
     */
    void updateForComponent(Component component) {
        sendButtonState(trackTableFocusStroke, component instanceof TrackTable);
        sendButtonState(archiveTreeFocusStroke, component instanceof FileArchiveTree);
    }

    /**
     * Pads are 0..2 and decks are 1 or 2; any other pad or deck number sends nothing.
     */
    private void setPadLed(int padNumber, int deckNumber, boolean state) {
        switch (padNumber) {
            case (0): // pad one
                if (deckNumber == 1) {
                    this.sendButtonState(deck1PadOneStroke, state);
                } else if (deckNumber == 2) {
                    this.sendButtonState(deck2PadOneStroke, state);
                }
                break;
            case (1): // pad two
                if (deckNumber == 1) {
                    this.sendButtonState(deck1PadTwoStroke, state);
                } else if (deckNumber == 2) {
                    this.sendButtonState(deck2PadTwoStroke, state);
                }
                break;
            case (2): // pad three
                if (deckNumber == 1) {
                    this.sendButtonState(deck1PadThreeStroke, state);
                } else if (deckNumber == 2) {
                    this.sendButtonState(deck2PadThreeStroke, state);// pad three
                }
                break;
        }// end case
    }

    @Override
    protected final void bindButtonListeners() {

        // assign strokes so they can be easily turned off/on
        playStroke1 = new MidiStroke(0, 0x90, 0x3B);
        playStroke2 = new MidiStroke(0, 0x90, 0x42);
        pflStroke1 = new MidiStroke(0, 0x90, 0x4A);
        pflStroke2 = new MidiStroke(0, 0x90, 0x4C);
        cueStroke1 = new MidiStroke(0, 0x90, 0x33);
        cueStroke2 = new MidiStroke(0, 0x90, 0x3C);
        syncStroke1 = new MidiStroke(0, 0x90, 0x40);
        syncStroke2 = new MidiStroke(0, 0x90, 0x47);
        browseStroke = new MidiStroke(0, 0x90, 0x51);
        enterStroke = new MidiStroke(0, 0x90, 0x52);
        deck1SyncStroke = new MidiStroke(0, 0x90, 0x53);
        deck2SyncStroke = new MidiStroke(0, 0x90, 0x56);
        deck1CueStroke = new MidiStroke(0, 0x90, 0x54);
        deck2CueStroke = new MidiStroke(0, 0x90, 0x57);
        deck1PlayStroke = new MidiStroke(0, 0x90, 0x55);
        deck2PlayStroke = new MidiStroke(0, 0x90, 0x58);
        monitorStroke1 = new MidiStroke(0, 0x90, 0x65);
        monitorStroke2 = new MidiStroke(0, 0x90, 0x66);

        vinylModeStroke1 = new MidiStroke(0, 0x90, 0x48);
        vinylModeStroke2 = new MidiStroke(0, 0x90, 0x50);
        pitchBendDownStroke1 = new MidiStroke(0, 0x90, 0x44);
        pitchBendDownStroke2 = new MidiStroke(0, 0x90, 0x46);
        pitchBendUpStroke1 = new MidiStroke(0, 0x90, 0x43);
        pitchBendUpStroke2 = new MidiStroke(0, 0x90, 0x45);
        effectStroke1 = new MidiStroke(0, 0x90, 0x70);
        effectStroke2 = new MidiStroke(0, 0x90, 0x71);
        // add these strokes so they get sent on focus change
        trackTableFocusStroke = new MidiStroke(0, 0x90, 0x72);
        archiveTreeFocusStroke = new MidiStroke(0, 0x90, 0x73);
        deck1ActivateStroke = new MidiStroke(0, 0x90, 0x61);// deck 1 vinyl
        deck2ActivateStroke = new MidiStroke(0, 0x90, 0x62);// deck 2 vinyl

        // Both decks are read from the player singleton during construction and must already
        // exist, or the getLoopBeatButton calls below throw.
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();

        // -- CUE 
        LoopBeatButton cueButton;
        // Deck 1
        cueButton = deck1.getLoopBeatButton();
        cueButton.addObservableButtonListener(new LedRefreshListener(this));

        // Deck 2
        cueButton = deck2.getLoopBeatButton();
        cueButton.addObservableButtonListener(new PanelResetActionListener(this));

        // --LOOP IN
        LoopInButton loopInButton;
        // Deck 1
        loopInButton = deck1.getLoopInButton();
        loopInButton.addChangeListener(new PanelChangeListener(this));

        // Deck 2
        loopInButton = deck2.getLoopInButton();
        loopInButton.addChangeListener(new PanelStateChangeListener(this));

        // --LOOP OUT
        LoopOutButton loopOutButton;
        //Deck 1
        loopOutButton = deck1.getLoopOutButton();
        loopOutButton.addObservableButtonListener(new PanelActionListenerA(this));
        //Deck 2
        loopOutButton = deck2.getLoopOutButton();
        loopOutButton.addObservableButtonListener(new PanelActionListenerB(this));

        super.bindButtonListeners();

    }

    private void registerMasterVolume() {
        JogWheelSpeedHandler action = new JogWheelSpeedHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, action);
    }

    @Override
    protected final void registerCrossfader() {
       bindAction(ActionIds.ACTION_MIXER_CROSSFADER, new PitchSliderHandler(this));
    }

    private void registerCueSwitch() {
        bindAction(ShortcutAction2.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT, new DeckPlayStateHandler(this));
    }

    private void registerAutoLoop() {
        bindAction(ShortcutAction2.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP, new AutoLoopToggleAction(this));
    }

    private void registerLoopButtons() {
        bindAction(ShortcutAction2.ACTION_SP_LOOPBUTTON_1, new LoopInButtonAction(this));
        bindAction(ShortcutAction2.ACTION_SP_LOOPBUTTON_2, new LoopOutButtonAction(this));
        bindAction(ShortcutAction2.ACTION_SP_LOOPBUTTON_3, new LoopActivateButtonAction(this));
    }

    /**
     * Despite the name, this only reads the held flag. Any deck number other than 1 reads deck 2.
     */
    boolean setJogState(int deck) {
        // returns the held state of the given deck
        if (deck == 1) {
            return this.deck1Held;
        }
        return this.deck2Held;
    }

    /**
     * Any deck number other than 1 is treated as deck 2.
     */
    boolean isAutoLoop(int deck) {
        if (deck == 1) {
            return this.deck1AutoLoop;
        }
        return this.deck2AutoLoop;
    }

    /**
     * Reads data2 as a signed 7-bit relative value. 0..63 stay positive and 64..127 become
     * -64..-1. For example, 1 gives 1, 127 gives -1 and 64 gives -64.
     */
    static int toSignedValue(MidiStroke stroke) {
        int value = stroke.getData2();
        int retVal = value < 64? value : -1 * (128-value);
        return retVal;
    } // end converting from two's complement

    @Override
    protected final void registerJogWheel() {
       bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogWheelAction2(this));
    }

    /**
     * The pad actions address cue slots 0, 1 and 2; playerStateChanged lights the pads for those
     * same three slots.
     */
    private void registerCuePoints() {
        // CuePoint.*.1 - cuepoint 1 at index 0.
        CuePoint1Action action;
        action = new CuePoint1Action(this);
        actionMap.put(ShortcutAction2.ACTION_SP_CUEPOINT_1, action);
        PadStateOneListener action2;
        action2 = new PadStateOneListener(this);
        actionMap.put(ShortcutAction2.ACTION_SP_CUEPOINT_2, action2);
        PadStateTwoListener action3;
        action3 = new PadStateTwoListener(this);
        actionMap.put(ShortcutAction2.ACTION_SP_CUEPOINT_3, action3);
    }

    void deleteCuePoint(int deckNum, int index) {
        Deck deckObject;
        Track track1;
        deckObject = this.getDeck(deckNum);
        // Without a loaded track, nothing is seeked, cleared or broadcast.
        if ((track1 = deckObject.getTrack()) == null) {
            return;
        }
        Deck player = deckObject;
        player.seekTo(-1l);
        FileArchive archive;
        archive = FileArchive.getInstance();
        // A value of -1 clears the slot. Event 11 is broadcast only when the archive reports a
        // change; playerStateChanged handles it by refreshing the pad LEDs.
        if (archive.setCuePoint(track1, index, -1l) == true) {
            PlayerEvent event = new PlayerEvent(deckObject, 11, track1);
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);
        }
    }

    void jumpToOrSetCue(int deck, int index) {
        Deck deckObject;
        Track track1;
        deckObject = this.getDeck(deck);
        if ((track1 = deckObject.getTrack()) == null) {
            return;
        }
        FileArchive archive;
        archive = FileArchive.getInstance();
        HashMap cuePoints;

        // A track with no stored cue map is left unchanged; no cue is set.
        if ((cuePoints = archive.getCuePoints(track1)) == null) {
            return;
        }
        // see if a cue point is stored at this index
        Object value;
        // The index is boxed to Integer, so the map must use Integer keys. Stored values must be
        // Long or the cast throws. Only a value above 0 counts as an existing cue; a missing or 0
        // value sets a new one.
        if ((value = cuePoints.get(index)) != null && (Long) value > 0l) {
            // jump to cue point
            deckObject.jumpToCuePoint(index);
        } else {
            // set new cue point
            this.getDeck(deck).setCuePoint(index);
        }
    }

    @Override
    protected final void registerPitchFader() {
       bindAction(ActionIds.ACTION_SP_PITCH_FADER, new DeferredStrokeListener(this));
    }

    @Override
    protected final void registerPlaylistRowChange() {
        bindAction(ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new RowNavigationHandler(this));
    }

    @Override
    protected final void registerFocusChange() {
        bindAction(ActionIds.ACTION_CHANGE_FOCUS, new FocusTransferHandler2(this));
    }

    @Override
    protected final void bindLoadFileAction() {
        bindAction(ActionIds.ACTION_SP_LOAD_SELECTED_FILE, new SelectionThresholdHandler(this));
    }

    private void registerEffectsToggle() {
        ToggleStateHandler2 action;
        action = new ToggleStateHandler2(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_ONOFF, action);
    }

    @Override
    protected final void registerEffectsCutoff() {
        ChannelGainStepHandler2 action;
        action = new ChannelGainStepHandler2(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF, action);
    }

    @Override
    protected final void registerEffectsFlanger() {
        ChannelTrimStepHandler2 action;
        action = new ChannelTrimStepHandler2(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_FLANGER, action);
    }

    @Override
    protected final void registerEffectsResonance() {
        ChannelFilterStepHandler action;
        action = new ChannelFilterStepHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE, action);
    }

    /**
     * This method is used to update device LEDs
     *
     * @param event
     */
    @Override
    public final void playerStateChanged(PlayerEvent event) {
        Deck deck;

        // Events without a deck are ignored. Only event 11 is handled; every other id falls
        // through and does nothing.
        if ((deck = event.player) == null) {
            return;
        }
        int deckIndex = deck.getIndex();
        // React to different events

        switch (event.eventId) {

            case 11: // cue marker changed
                Track3 track;
                if ((track = event.track) != null) {
                    // A pad is lit only when its cue position is above 0, matching the test in
                    // jumpToOrSetCue.
                    for (int poolIndex = 0; poolIndex < 3; ++poolIndex) {
                        boolean value = track.getCuePoint(poolIndex) > 0l;
                        setPadLed(poolIndex, deckIndex, value);
                    }// end for
                }
                break;
        }// end switch
    }//method

final class JogWheelAction2 extends MidiStrokeAction {

    private Dj2goFeedback feedback;

    JogWheelAction2(Dj2goFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {

        // The raw jog value is converted to a signed step first, so every branch below gets the
        // same signed value.
        int signedValue = Dj2goFeedback.toSignedValue(stroke);
        Deck deck = feedback.getDeck(deckIndex);
        PlayButton playButton = null;
        if (deck != null) {
            playButton = deck.getPlayButton();
        }
 
        // this handles the jog wheel
        if (SystemPreferences.getInstance().isVinylMode()) {
            // vinyl mode engaged: scratch only while the wheel is not touched
            // and the play button is in neither state 2 nor state 0
            if (!feedback.vinylTouched.get(deckIndex)
                    && playButton != null && playButton.getState() != 2 && playButton.getState() != 0) {
                // vinylTouched must hold a Boolean for this deck index; a null entry throws when
                // unboxed. A null play button never scratches in vinyl mode.
                feedback.scratchDeck(deckIndex, signedValue);
            } else {
                feedback.onJogWheel(deckIndex, signedValue);
            }
        } else {
            // not vinyl; check if engaged
            if (deck == null || (deck.isActive() && !deck.getPlayer().isPaused())) {
                // A missing deck, or an active deck whose player is not ready, scratches;
                // everything else nudges.
                feedback.scratchDeck(deckIndex, signedValue);
            } else {
                feedback.nudgeDeck(deckIndex, signedValue);

            }
        }
        // The jog state is recorded after every stroke, whichever branch ran.
        feedback.lastJogState = Dj2goFeedback.jogState;
    }// end perform
}// end class
}//class
