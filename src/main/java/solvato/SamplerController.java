/*
 * Maps MIDI actions to sampler deck operations and keeps controller button lights in step with the
 * decks. The constructor marks channels 1 and 2 active, registers actions including the cue load
 * and delete actions, builds the button strokes and attaches play-button listeners, refreshes
 * lights, then sends off states for each deck's two jog strokes. As a PlayerStateListener,
 * playerStateChanged relights cue buttons 1 and 2 from the track's cue points on event ids 0 and
 * 11; clearCueSlot broadcasts id 11 itself after clearing a slot. The static helpers let listeners
 * and actions in the package reach the instance methods.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import javax.sound.midi.Receiver;

public final class SamplerController extends AbstractDeckController implements PlayerStateListener {

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    ObservableButton2 leftPlayButton;
    ObservableButton2 rightPlayButton;
    /** The listeners on the play buttons that bindButtonListeners detaches before it binds again. */
    ObservableButtonListener leftListener;
    ObservableButtonListener rightListener;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke primaryLed;
    MidiStroke secondaryLed;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke leftButton15;
   MidiStroke leftButton4;
   MidiStroke leftButton5;
   MidiStroke leftButton6;
   MidiStroke leftButton67;
   MidiStroke leftButton68;
   MidiStroke leftButton69;
   MidiStroke leftCueStroke;
   MidiStroke leftOffStroke;
   MidiStroke leftOnStroke;
   MidiStroke rightButton15;
   MidiStroke rightButton4;
   MidiStroke rightButton5;
   MidiStroke rightButton6;
   MidiStroke rightButton67;
   MidiStroke rightButton68;
   MidiStroke rightButton69;
   MidiStroke rightCueStroke;
   MidiStroke rightOffStroke;
   MidiStroke rightOnStroke;

    /**
     * setButtonLed sends deck1Button2 or deck2Button66 for cue 1 and deck1Button3 or deck2Button67
     * for cue 2.
     */
    private MidiStroke deck1Button2 = new MidiStroke(1, 0, 0x90, 2);
    private MidiStroke deck1Button3 = new MidiStroke(1, 0, 0x90, 3);
    private MidiStroke deck2Button66 = new MidiStroke(2, 1, 0x90, 66);
    private MidiStroke deck2Button67 = new MidiStroke(2, 1, 0x90, 67);

    /**
     * Raw map with autoboxed Integer keys; the constructor maps both 1 and 2 to 1.
     */
    HashMap activeChannels = new HashMap();

    public SamplerController(Receiver receiver, int midiMode) {
        super(receiver);

        this.activeChannels.put(1, 1);
        this.activeChannels.put(2, 1);
        this.bindActions();
        // bindButtonListeners is what assigns the stroke fields, so steps after it that send
        // strokes see them set.
        this.bindButtonListeners();
        this.refreshButtonLights();

        // Each call sends both jog strokes of that deck as off.
        this.setJogState(1);
        this.setJogState(2);
    }

    @Override
    protected final void bindActions() {
        // Base actions are registered first, then the sampler-specific ones.
        super.bindActions();

        this.registerAction(SamplerAction.ACTION_SP_CHANGE_LOOP_RANGE,
                new LoopRangeAction2(this));
        this.bindDeckActions();
        this.bindMixerActions();
        this.registerAction(SamplerAction.ACTION_KNOB, new KnobAction(this));
        this.actionMap.put(SamplerAction.ACTION_SP_LOAD_CUE_1,
                new LoadCue1Action(this));
        this.actionMap.put(SamplerAction.ACTION_SP_LOAD_CUE_2,
                new LoadCue2Action(this));
        this.actionMap.put(SamplerAction.ACTION_SP_LOAD_CUE_3,
                new LoadCue3Action(this));
        this.actionMap.put(SamplerAction.ACTION_SP_DELETE_CUE_1,
                new DeleteCue1Action(this));
        this.actionMap.put(SamplerAction.ACTION_SP_DELETE_CUE_2,
                new DeleteCue2Action(this));
        // ClearCueListener clears slot 2 of the deck, and only when the stroke's second data value
        // is at least midiCenterValue.
        this.actionMap.put(SamplerAction.ACTION_SP_DELETE_CUE_3,
                new ClearCueListener(this));

    }

    /**
     * Sends the same jog off states as the end of the constructor.
     */
    private void readMidiMode() {
        this.setJogState(1);
        this.setJogState(2);
    }

    private void setJogState(int deck) {
        // Deck 1 builds its strokes with first argument 0, deck 2 with 1; any other deck sends
        // nothing.
        if (deck == 1) {
            this.sendButtonState(new MidiStroke(0, 0x90, 0x10), false);
            this.sendButtonState(new MidiStroke(0, 0x90, 0x0e), false);
        } else if (deck == 2) {
            this.sendButtonState(new MidiStroke(1, 0x90, 0x10), false);
            this.sendButtonState(new MidiStroke(1, 0x90, 0x0e), false);
        }
    }

    private void applyStateToLeds(int deck, Track3 track) {
        if (track == null) {
            return;
        }

        // Only slots 1 and 2 are checked. A cue point above zero lights the button, while zero or
        // a negative value, such as the -1 that clearCueSlot stores, turns it off: getCuePoint(1)
        // = 5000 gives on, getCuePoint(2) = -1 gives off.
        for (int i = 1; i < 3; i++) {
            boolean b = track.getCuePoint(i) > 0;
            this.setButtonLed(i, deck, b);
        }
    }

    private void setButtonLed(int cue, int deck, boolean state) {
        // Cues other than 1 and 2, and decks other than 1 and 2, send nothing.
        switch (cue) {
            case 1:
                if (deck == 1) {
                    this.sendButtonState(deck1Button2, state);
                } else if (deck == 2) {
                    this.sendButtonState(deck2Button66, state);
                }
                break;
            case 2:
                if (deck == 1) {
                    this.sendButtonState(deck1Button3, state);
                } else if (deck == 2) {
                    this.sendButtonState(deck2Button67, state);
                }
                break;
        }

    }

    @Override
    protected final void bindButtonListeners() {
        // On strokes are built with a fifth argument, off strokes without it; LeftButtonListener
        // sends both kinds for each play state.
        this.leftOnStroke = new MidiStroke(1, 0, 0x90, 0x0e, 127);
        this.rightOnStroke = new MidiStroke(2, 1, 0x90, 0x0e, 127);
        this.leftOffStroke = new MidiStroke(1, 0, 0x90, 0x10);
        this.rightOffStroke = new MidiStroke(2, 1, 0x90, 0x10);
        this.leftCueStroke = new MidiStroke(1, 0, 0x90, 0x01);
        this.rightCueStroke = new MidiStroke(2, 1, 0x90, 0x41);

        this.leftButton4 = new MidiStroke(0, 0x90, 0x04);
        this.leftButton5 = new MidiStroke(0, 0x90, 0x05);
        this.leftButton6 = new MidiStroke(0, 0x90, 0x06);
        this.rightButton4 = new MidiStroke(1, 0x90, 0x04);
        this.rightButton5 = new MidiStroke(1, 0x90, 0x05);
        this.rightButton6 = new MidiStroke(1, 0x90, 0x06);

        this.leftButton67 = new MidiStroke(0, 0x90, 67);
        this.leftButton68 = new MidiStroke(0, 0x90, 68);
        this.leftButton69 = new MidiStroke(0, 0x90, 69);
        
        this.rightButton67 = new MidiStroke(1, 0x90, 67);
        this.rightButton68 = new MidiStroke(1, 0x90, 68);
        this.rightButton69 = new MidiStroke(1, 0x90, 69);

        this.leftButton15 = new MidiStroke(0, 0x90, 0x0f);
        this.rightButton15 = new MidiStroke(1, 0x90, 0x0f);

        // Runs after the strokes are set, so the base class sees them assigned.
        super.bindButtonListeners();

        SoundPlayerPanel sp1 = getLeftDeck();
        SoundPlayerPanel sp2 = getRightDeck();

        // The base listeners are detached before the fields point at the decks' play buttons.
        // After this, the old listener no longer receives events.
        // Nothing is bound on the first call (the fields are still unset).
        if (this.leftPlayButton != null)
        this.leftPlayButton.removeObservableButtonListener(
                this.leftListener);
        if (this.rightPlayButton != null)
        this.rightPlayButton.removeObservableButtonListener(
                this.rightListener);

        // LeftButtonListener reads the owner's stroke fields when an event arrives, not when it is
        // added, so later stroke changes take effect.
        this.leftPlayButton = sp1.getPlayButton();
        if (this.leftOnStroke != null || this.leftOffStroke != null) {
            this.leftPlayButton.addObservableButtonListener(
                    new LeftButtonListener(this));
        }

        this.rightPlayButton = sp2.getPlayButton();
        if (this.rightOnStroke != null || this.rightOffStroke != null) {
            this.rightPlayButton.addObservableButtonListener(
                    new RightButtonListener(this));
        }
    }

    private void bindLoopRangeAction() {
        // Registers the same action that bindActions registers for this key.
        registerAction(
                SamplerAction.ACTION_SP_CHANGE_LOOP_RANGE,
                new LoopRangeAction2(this));
    }

    private void bindKnobAction() {
        registerAction(SamplerAction.ACTION_KNOB, new KnobAction(this));
    }

    void clearCueSlot(int deck, int cueIndex) {
        // Clearing goes in order: the player's cue position is set to -1 first, then the archive
        // slot; event 11 goes out only when FileArchive.setCuePoint reports true. Example:
        // clearCueSlot(1, 2) stores -1 in slot 2 of deck 1's track, and event 11 relights slot 2
        // as off because -1 is not above zero.
        SoundPlayerPanel player = this.getDeck(deck);
        Track3 track = player.getTrack();
        if (track == null) {
            return;
        }
        player.getPlayer().setCuePosition(-1L);
        if (FileArchive.getInstance().setCuePoint(track, cueIndex, -1L)) {
            PlayerEvent e = new PlayerEvent(player, 11, track);
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(e);
        }
    }

    /*
     * Lights of a button for SamplerButtonListener: the device knows on and off only, so a
     * blinking button is shown lit. The flag the listener passes changes nothing.
     */
    static void setLedOn(SamplerController controller, MidiStroke led, boolean flag) {
        controller.sendButtonState(led, true);
    }

    static void setLedOff(SamplerController controller, MidiStroke led, boolean flag) {
        controller.sendButtonState(led, false);
    }

    static void setLedBlinking(SamplerController controller, MidiStroke led, boolean flag) {
        controller.sendButtonState(led, true);
    }

    /**
     * The secondary variants send exactly what the primary ones send.
     */
    static void setSecondaryLedOn(SamplerController controller, MidiStroke led, boolean flag) {
        controller.sendButtonState(led, true);
    }

    static void setSecondaryLedOff(SamplerController controller, MidiStroke led, boolean flag) {
        controller.sendButtonState(led, false);
    }

    static void setSecondaryLedBlinking(SamplerController controller, MidiStroke led, boolean flag) {
        controller.sendButtonState(led, true);
    }

    /** For the cue actions of the given controller: see clearCueSlot(int, int). */
    static void clearCueSlot(SamplerController controller, int deck, int cueIndex) {
        controller.clearCueSlot(deck, cueIndex);
    }

    /** For the cue actions of the given controller: see toggleCue(int, int). */
    static void toggleCue(SamplerController controller, int deck, int cueIndex) {
        controller.toggleCue(deck, cueIndex);
    }

    /**
     * When the slot holds a position above zero, this loads it and clicks the play button if the
     * player is not active. A missing, zero or negative slot deletes the cue instead. Without a
     * track or cue map, nothing happens.
     */
    void toggleCue(int deck, int cueIndex) {
        SoundPlayerPanel player = this.getDeck(deck);
        Track3 track = player.getTrack();
        if (track == null) {
            return;
        }
        HashMap cues = FileArchive.getInstance().getCuePoints(track);
        if (cues == null) {
            return;
        }
        // The null check comes before the Long cast, so a missing slot goes to deleteCue instead
        // of unboxing null. Example: with cues {1: 12000}, toggleCue(d, 1) loads cue 1 and
        // toggleCue(d, 2) deletes cue 2.
        if (cues.get(cueIndex) != null && (Long) cues.get(cueIndex) > 0) {
            player.loadCue(cueIndex);
            if (!player.isActive()) {
                player.getPlayButton().doClick(0);
            }
        } else {
            this.getDeck(deck).deleteCue(cueIndex);
        }
    }

    private void registerCueActions() {        
        // Puts the same six cue entries that bindActions puts.
        this.actionMap.put(
                SamplerAction.ACTION_SP_LOAD_CUE_1,
                new LoadCue1Action(this));
        this.actionMap.put(
                SamplerAction.ACTION_SP_LOAD_CUE_2,
                new LoadCue2Action(this));
        this.actionMap.put(
                SamplerAction.ACTION_SP_LOAD_CUE_3,
                new LoadCue3Action(this));

        this.actionMap.put(
                SamplerAction.ACTION_SP_DELETE_CUE_1,
                new DeleteCue1Action(this));
        this.actionMap.put(
                SamplerAction.ACTION_SP_DELETE_CUE_2,
                new DeleteCue2Action(this));
        this.actionMap.put(
                SamplerAction.ACTION_SP_DELETE_CUE_3,
                new ClearCueListener(this));
    }

    @Override
    public final void playerStateChanged(PlayerEvent event) {
        SoundPlayerPanel source = event.player;
        // Events without a player are ignored.
        if (source == null) {
            return;
        }
        // The index serves as the deck number, and setButtonLed only answers to 1 and 2.
        int deck = source.getIndex();
        // Only ids 0 and 11 relight, both from the event's track; other ids change nothing.
        switch (event.eventId) {
            case 0:
                this.applyStateToLeds(deck, event.track);
                break;

            case 11:
                this.applyStateToLeds(deck, event.track);
                break;
        }
    }
}
