/*
 * Builds the light strokes once, registers a handler per action id, and turns controller input
 * into deck actions. Jog strokes become scratching, cue moves or pitch bends; cue pads save, jump
 * to or clear cue points; and the knob opens or closes tree nodes. Shift and jog touch flags live
 * in two maps keyed by deck 1 and 2, which the handlers write and read. Every light goes through
 * sendButtonState, which temporarily rewrites data1 of a shared stroke. The jog rings go through
 * sendJogLeds, which caches the last level sent to each ring.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;
import java.util.HashMap;
import java.util.logging.Level;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

/**
 * Deck controller of the Denon DN-MC3000 (built by DenonMc3000Controller). It registers the
 * handlers under the action ids DenonMc3000Mapping binds the strokes to, keeps the shift and jog
 * touch state of both decks and lights the buttons, cue pads and jog rings of the device.
 * Deck 1 strokes use MIDI channel 0 and deck 2 strokes channel 2; the lights are set with the
 * Denon light messages (control change, data1 0x4A on and 0x4B off, data2 the light number).
 */
public final class MixerDeck extends AbstractDeckController {

    /** Jog mode after each jog stroke (see DeckLoadHandler2). */
    public static final int DEFAULT_MODE = 0;

    /** Light message data1 values: a light on, a light off, a jog ring step on and off. */
    private static final int LIGHT_ON = 0x4A;
    private static final int LIGHT_OFF = 0x4B;
    private static final int RING_ON = 0x50;
    private static final int RING_OFF = 0x51;
    /** First light number of the ten jog ring steps of deck 1 (channel 0) and deck 2 (channel 2). */
    private static final int RING_FIRST_LIGHT_DECK1 = 0x17;
    private static final int RING_FIRST_LIGHT_DECK2 = 0x27;

    /** Mode of the last jog stroke; DeckLoadHandler2 sets it back to DEFAULT_MODE. */
    int lastDeckMode = DEFAULT_MODE;

    /** Per deck (1, 2): whether the shift key is held. */
    HashMap<Integer, Boolean> shiftFlags = new HashMap<Integer, Boolean>(2);
    /** Per deck (1, 2): whether the jog wheel is touched, so the deck is held in vinyl mode. */
    HashMap<Integer, Boolean> pausedFlags = new HashMap<Integer, Boolean>(2);

    /** Lights of the auto mix and the next button (CheckBoxStateListener, ToggleCheckBoxListener). */
    MidiStroke previousStroke;
    MidiStroke nextStroke;

    /** Lights of the decks: index 0 deck 1, index 1 deck 2. */
    private MidiStroke[] playLights = new MidiStroke[2];
    private MidiStroke[] cueLights = new MidiStroke[2];
    private MidiStroke[] syncLights = new MidiStroke[2];
    private MidiStroke[] shiftLights = new MidiStroke[2];
    /** Cue pads 1 to 4 of each deck. */
    private MidiStroke[][] padLights = new MidiStroke[2][4];

    /** Last step count sent to each jog ring (index 0 channel 0, index 1 channel 2); -1 unknown. */
    private int[] ringLevels = new int[] {-1, -1};

    /** Updates the jog rings from the peak levels of the players. */
    private Timer peakTimer;

    /**
     * @param device the MIDI device of the controller; its receiver takes the light messages
     * @param midiDevicePort port number of the device (the device has one)
     */
    public MixerDeck(MidiDevice device, int midiDevicePort) {
        // A device that cannot be opened yields a null receiver, so the deck still takes input but
        // sends no lights.
        this(receiverOf(device), midiDevicePort);
    }

    /**
     * @param receiver receiver of the device's MIDI input; null sends no lights
     * @param midiDevicePort port number of the device (the device has one)
     */
    public MixerDeck(Receiver receiver, int midiDevicePort) {
        // This controller's values for the base class's LED, tempo and scratch settings, set
        // before any handler is bound or light sent.
        super(receiver);
        this.ledOnValue = 0x40;
        this.tempoBaseBpm = 1200.0D;
        this.scratchThreshold = 14;
        this.scratchMaxSteps = 8;
        this.useSmoothedScratch = false;

        // Both decks start unshifted and untouched, so the flags read false until the first shift
        // or touch stroke.
        shiftFlags.put(1, false);
        shiftFlags.put(2, false);
        pausedFlags.put(1, false);
        pausedFlags.put(2, false);

        setTimersSuspended(true);
        // Order matters: handlers first, then the light strokes and listeners, then the lights.
        // Run earlier, refreshButtonLights would find null strokes and send nothing.
        bindActions();
        bindButtonListeners();
        refreshButtonLights();
    }

    /**
     * Opens a closed device before asking for its receiver. A null device gives null, and a
     * MidiUnavailableException is logged and also gives null.
     */
    private static Receiver receiverOf(MidiDevice device) {
        if (device == null) {
            return null;
        }
        try {
            if (!device.isOpen()) {
                device.open();
            }
            return device.getReceiver();
        } catch (MidiUnavailableException ex) {
            java.util.logging.Logger.getLogger(MixerDeck.class.getName()).log(Level.WARNING, "", ex);
            return null;
        }
    }

    // ----------------------------------------------------------------------------------------
    // Action map
    // ----------------------------------------------------------------------------------------

    @Override
    protected final void bindActions() {
        // The base bindings come first, then this device's handlers for the ids DenonMc3000Mapping
        // binds its strokes to.
        super.bindActions();
        bindAction(ActionIds.ACTION_SP_PITCH_FADER, new TempoFaderHandler(this));
        bindAction(ExtendedActionIds.ACTION_SP_SHIFT, new ToggleFlagHandler(this));
        bindAction(ExtendedActionIds.ACTION_SP_CUEPOINT_1, new DeckOption0Handler(this));
        bindAction(ExtendedActionIds.ACTION_SP_CUEPOINT_2, new DeckOption1Handler(this));
        bindAction(ExtendedActionIds.ACTION_SP_CUEPOINT_3, new DeckOption2Handler(this));
        bindAction(ExtendedActionIds.ACTION_SP_CUEPOINT_4, new DeckOption3Handler(this));
        bindAction(ActionIds.ACTION_SP_SEARCH_FORWARD, new VinylOffHandler(this));
        bindAction(ActionIds.ACTION_SP_SEARCH_BACKWARD, new VinylOnHandler(this));
        bindAction(ActionIds.ACTION_SP_JOGWHEEL, new DeckLoadHandler2(this));
        bindAction(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON, new JogTouchHandler(true));
        bindAction(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogTouchHandler(false));
        bindAction(ActionIds.ACTION_FOCUS_PREVIOUS, new ButtonPressHandler(this));
        bindAction(ActionIds.ACTION_FOCUS_NEXT, new ButtonPressWithValueHandler(this));
        bindAction(ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new PlaylistRowScroller(this));
        bindAction(ExtendedActionIds.ACTION_KNOB, new ComponentActionHandler(this));
        bindAction(ActionIds.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST, new FaderPositionFlag(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_VOLUME, new SliderMidiHandler(this));

        // Sample player slots 1 to 4 and 9 to 12 each get an on handler and an off handler.
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlot1Or5OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlot1Or5OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlot2Or6OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlot2Or6OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlot3Or7OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SampleSlot3And7OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON, new SampleSlot4And8OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SampleSlot4And8OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON, new SampleSlot9And13OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SampleSlot9And13OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON, new SampleSlot10And14OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SampleSlot10And14OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON, new SampleSlot11And15OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SampleSlot11And15OffHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON, new SampleSlot12And16OnHandler(this));
        bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SlotOffHandler(this));
    }

    /** The jog wheel of a deck is touched (true) or released (false). */
    private final class JogTouchHandler extends MidiStrokeAction {
        private final boolean touched;

        JogTouchHandler(boolean touched) {
            this.touched = touched;
        }

        @Override
        public final void perform(MidiStroke stroke, int deck) {
            // The deck number is used directly as the map key, so a deck other than 1 or 2 adds a
            // new key rather than failing.
            pausedFlags.put(deck, touched);
            if (touched) {
                beginVinylJog(deck);
            } else {
                endVinylJog(deck);
            }
        }
    }

    @Override
    protected final void bindButtonListeners() {
        // Index 0 is deck 1 on channel 0 and index 1 is deck 2 on channel 2. Each light stroke
        // carries LIGHT_ON in data1 and its light number in data2, the layout sendButtonState
        // relies on.
        for (int i = 0; i < 2; i++) {
            int deck = i + 1;
            int channel = i == 0 ? 0 : 2;
            playLights[i] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x27);
            cueLights[i] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x26);
            syncLights[i] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x2B);
            shiftLights[i] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x60);
            padLights[i][0] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x11);
            padLights[i][1] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x13);
            padLights[i][2] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x15);
            padLights[i][3] = new MidiStroke(deck, channel, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x17);
        }
        // The auto mix and next lights are addressed on deck 1, channel 0.
        previousStroke = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x56);
        nextStroke = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, LIGHT_ON, 0x57);

        SoundPlayerPanel left = DualSoundPlayer.getInstance().getPlayer1();
        SoundPlayerPanel right = DualSoundPlayer.getInstance().getPlayer2();
        // The timer is created once, and only when both player panels exist; a later call restarts
        // the existing timer after sendAllNotesOff stopped it.
        if (peakTimer == null && left != null && right != null) {
            // Every 100 ms the jog rings show the peak level of each player.
            peakTimer = new Timer(100, new PeakMeterUpdater(this, left.getPlayer(), right.getPlayer()));
        }
        if (peakTimer != null) {
            peakTimer.start();
        }

        FadingPanel2 fader = MixerPanel2.getInstance().getCrossfaderSection().getFaderEngine();
        // Without a crossfader engine, the auto mix and next buttons get no listeners and their
        // lights stay as last sent.
        if (fader != null) {
            AutoMixButton autoMix = fader.getAutomixToggle();
            autoMix.addItemListener(new CheckBoxStateListener(this, autoMix));
            NextButton next = fader.getResetButton();
            next.addItemListener(new ToggleCheckBoxListener(this, next));
        }
        try {
            // Registers this deck for player events; a PrioException is only logged, and the
            // lights then do not follow the players.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PrioException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        // The base listeners are bound last, after this device's strokes and timer exist.
        super.bindButtonListeners();
    }

    // ----------------------------------------------------------------------------------------
    // Shift
    // ----------------------------------------------------------------------------------------

    /**
     * Whether the shift key of the deck is held (the handlers of the shifted controls ask it as
     * "do we have a saved shift?"). deck is 1 or 2.
     */
    final boolean setJogState(int deck) {
        // A missing entry counts as not shifted.
        Boolean shifted = shiftFlags.get(deck);
        return shifted != null && shifted.booleanValue();
    }

    /** Same as {@link #setJogState(int)}. */
    final boolean isShifted(int deck) {
        return setJogState(deck);
    }

    /**
     * The shift key of the deck changed: its light follows and the pads show the cue points
     * (unshifted) or nothing (shifted, where a pad clears its cue point).
     */
    final void refreshShift(int deck) {
        // Only decks 1 and 2 have lights; any other value would index past the light arrays.
        if (deck < 1 || deck > 2) {
            return;
        }
        boolean shifted = setJogState(deck);
        sendButtonState(shiftLights[deck - 1], shifted);
        SoundPlayerPanel panel = getDeck(deck);
        // When shifted, or with no panel, the pads go dark; otherwise they show the track's cue
        // points.
        updatePads(deck, shifted || panel == null ? null : panel.getTrack());
    }

    // ----------------------------------------------------------------------------------------
    // Jog wheel (DeckLoadHandler2)
    // ----------------------------------------------------------------------------------------

    /** Relative value of a jog stroke: 0x40 is rest, lower values turn backward. */
    static int dataOffset(MixerDeck owner, MidiStroke stroke) {
        // Example: with midiCenterValue at 0x40, data2 0x43 gives 3 and data2 0x3D gives -3.
        int data2 = stroke.getData2();
        return data2 - owner.midiCenterValue;
    }

    /** Vinyl mode with the wheel touched (or the deck not playing): the wheel scratches. */
    final void handleVinylMode(int deck, int value) {
        // The step is multiplied by jogDirectionScale, as in the other two jog modes.
        scratchDeck(deck, value * jogDirectionScale);
    }

    /** The deck is stopped: the wheel moves the cue position. */
    final void handleCueMode(int deck, int value) {
        nudgeDeck(deck, value * jogDirectionScale);
    }

    /** The deck plays: the wheel bends the pitch like the pitch bend buttons. */
    final void handleButtonMode(int deck, int value) {
        SoundPlayerPanel panel = getDeck(deck);
        // A zero step, or a deck without a panel or player, does nothing.
        if (panel == null || panel.getPlayer() == null || value == 0) {
            return;
        }
        // Example: value 5 with jogDirectionScale 1 bends up by 1.5; with a scale of -1 the
        // product is negative and the deck bends down by 1.5.
        double amount = Math.abs(value * jogDirectionScale) * 0.3D;
        if (value * jogDirectionScale > 0) {
            panel.getPlayer().pitchBendUp(amount);
        } else {
            panel.getPlayer().pitchBendDown(amount);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Cue pads (DeckOption0Handler ... DeckOption3Handler)
    // ----------------------------------------------------------------------------------------

    /**
     * A cue pad was pressed: an empty cue point stores the current position; a set one jumps
     * there and starts the deck if it is not playing.
     */
    static void pressOption(MixerDeck owner, int deck, int cuePointIndex) {
        SoundPlayerPanel panel = owner.getDeck(deck);
        // Without a loaded track the pad does nothing, and its light is left as it was.
        if (panel == null || panel.getTrack() == null) {
            return;
        }
        if (panel.hasCuePoint(cuePointIndex)) {
            panel.jumpToSavedCue(cuePointIndex);
            if (!panel.isPlaying()) {
                // The deck starts through its play button, so the same path as a click runs;
                // doClick(0) presses the button without holding it down.
                panel.getPlayButton().doClick(0);
            }
        } else {
            panel.saveCuePoint(cuePointIndex);
        }
        // The pad lights in both branches, because the cue point is set either way.
        owner.sendButtonState(owner.padLight(deck, cuePointIndex), true);
    }

    /** Shift with a cue pad: the cue point is cleared on the player and in the archive. */
    static void releaseOption(MixerDeck owner, int deck, int cuePointIndex) {
        SoundPlayerPanel panel = owner.getDeck(deck);
        if (panel == null) {
            return;
        }
        Track track = panel.getTrack();
        if (track == null) {
            return;
        }
        // The player's cue position is cleared before the archive entry, so the deck drops it even
        // when the archive reports no change.
        panel.getPlayer().setCuePosition(-1L);
        // Event 11 is broadcast only when the archive reports a change, so listeners refresh only
        // then.
        if (FileArchive.getInstance().setCuePoint(track, cuePointIndex, -1L)) {
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
                    new PlayerEvent(panel, 11, track));
        }
        owner.sendButtonState(owner.padLight(deck, cuePointIndex), false);
    }

    private MidiStroke padLight(int deck, int index) {
        // An out-of-range deck or pad gives null, which sendButtonState ignores, so a bad index
        // sends nothing.
        if (deck < 1 || deck > 2 || index < 0 || index > 3) {
            return null;
        }
        return padLights[deck - 1][index];
    }

    /** Lights the pads of the deck from the first four cue points; a null track darkens them. */
    private void updatePads(int deck, Track3 track) {
        for (int i = 0; i < 4; i++) {
            // A cue point counts as set only above 0, so a cue at position 0 shows dark. Example:
            // cue points 1200, -1, 0 and 5 light pads 1 and 4.
            sendButtonState(padLight(deck, i), track != null && track.getCuePoint(i) > 0L);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Browser (ComponentActionHandler)
    // ----------------------------------------------------------------------------------------

    /** The knob was pressed on the playlist tree: the selected node opens or closes. */
    final void handleFileArchiveTree() {
        // Acts on whatever component last had focus, so nothing happens unless that is a tree with
        // a selected node.
        Component c = FocusContext.getInstance().getLastFocused();
        if (!(c instanceof JTree)) {
            return;
        }
        JTree tree = (JTree) c;
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return;
        }
        if (tree.isExpanded(path)) {
            tree.collapsePath(path);
        } else {
            tree.expandPath(path);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Lights
    // ----------------------------------------------------------------------------------------

    /**
     * Shows a level of 0 to 10 on the jog ring of the deck on the given MIDI channel (0 deck 1,
     * 2 deck 2): ring step x is lit when x + 1 <= level. Only changed levels are sent.
     */
    final void sendJogLeds(int channel, int level) {
        // Any channel other than 0 is treated as the second ring.
        int ring = channel == 0 ? 0 : 1;
        // An unchanged level sends nothing, so the 100 ms timer costs ten messages only when the
        // peak moves.
        if (ringLevels[ring] == level) {
            return;
        }
        int first = ring == 0 ? RING_FIRST_LIGHT_DECK1 : RING_FIRST_LIGHT_DECK2;
        for (int x = 0; x < 10; x++) {
            MidiStroke stroke = new MidiStroke();
            // Example: level 3 lights steps 0 to 2 and darkens steps 3 to 9; a level above 10
            // lights all ten steps, and 0 or below lights none.
            stroke.setMidiValues(channel, STATUS_CONTROL_CHANGE, x + 1 <= level ? RING_ON : RING_OFF, first + x);
            sendMidiStroke(stroke);
        }
        ringLevels[ring] = level;
    }

    /**
     * Switches a light on or off: data1 becomes 0x4A (on) or 0x4B (off) while the stroke is sent,
     * and is put back afterwards.
     */
    @Override
    protected final void sendButtonState(MidiStroke stroke, boolean on) {
        // Nothing is sent without a receiver, with MidiManager.closed set, or for a null stroke.
        if (midiReceiver == null || MidiManager.closed || stroke == null) {
            return;
        }
        int data1 = stroke.getData1();
        // data1 is changed in place because the light strokes are shared; the finally block
        // restores it even when send throws, so the next call finds the stroke as it was built.
        stroke.setData1(on ? LIGHT_ON : LIGHT_OFF);
        try {
            midiReceiver.send(stroke.getShortMessage(), nextMessageTime());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        } finally {
            stroke.setData1(data1);
        }
    }

    /** Switches every light of the device off, the jog rings included. */
    @Override
    public final void sendAllNotesOff() {
        for (int i = 0; i < 2; i++) {
            sendButtonState(playLights[i], false);
            sendButtonState(cueLights[i], false);
            sendButtonState(syncLights[i], false);
            sendButtonState(shiftLights[i], false);
            for (int p = 0; p < 4; p++) {
                sendButtonState(padLights[i][p], false);
            }
        }
        sendButtonState(previousStroke, false);
        sendButtonState(nextStroke, false);
        // Resetting the cache forces the two sendJogLeds calls to send all ten off steps, even if
        // the rings already showed 0.
        ringLevels[0] = -1;
        ringLevels[1] = -1;
        sendJogLeds(0, 0);
        sendJogLeds(2, 0);
        // The timer is stopped after the rings are cleared, so no later tick lights them again.
        if (peakTimer != null) {
            peakTimer.stop();
        }
    }

    /** Play, cue and pad lights of both decks from the state of the players. */
    @Override
    public final void refreshButtonLights() {
        for (int deck = 1; deck <= 2; deck++) {
            SoundPlayerPanel panel = getDeck(deck);
            // A deck without a panel is skipped and keeps its previous lights.
            if (panel == null) {
                continue;
            }
            boolean playing = panel.isPlaying();
            sendButtonState(playLights[deck - 1], playing);
            // The cue light is on when a track is loaded and not playing.
            sendButtonState(cueLights[deck - 1], !playing && panel.getTrack() != null);
            sendButtonState(shiftLights[deck - 1], setJogState(deck));
            // While shift is held the pads stay dark, matching refreshShift.
            updatePads(deck, setJogState(deck) ? null : panel.getTrack());
        }
    }

    /** Track loaded (0), play (1), pause (2), stop (3) or cue point saved (11): the lights follow. */
    @Override
    public final void playerStateChanged(PlayerEvent event) {
        // Events without a player are ignored.
        if (event.player == null) {
            return;
        }
        switch (event.eventId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 11:
            case 14:
                // Each of these events refreshes the lights of both decks, not only those of the
                // deck the event came from.
                refreshButtonLights();
                break;
            default:
                break;
        }
    }
}
