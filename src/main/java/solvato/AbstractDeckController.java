/*
 * Routes MIDI strokes from a controller device into the program and sends button lights back to
 * it. createActionMap builds a fresh action map: bindActions runs every bind hook, where
 * bindDefault keeps ids a subclass bound first, and each id still empty afterwards gets the
 * program's generic action if one exists. Jog strokes for a deck end in helpers that turn the
 * 7-bit value into signed steps and then seek or bend the deck found through getDeck; a bend is
 * undone by the deck's cue timer. Static fields hold modes shared by every controller, instance
 * fields one device's state, and lights leave through sendButtonState to midiReceiver.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Timer;

/**
 * Base of the deck controllers of the MIDI devices. A controller holds the action map in which the
 * handlers of the device are registered under their action ids (ActionIds and the device action
 * enumerations), and the receiver of the device's MIDI output, through which it lights the
 * buttons of the device. Subclasses register their handlers in bindActions and the bind hooks it
 * calls, and attach their button listeners in bindButtonListeners.
 */
public abstract class AbstractDeckController implements PlayerStateListener, PreferenceChangeListener {

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    javax.swing.AbstractButton replayGainButton;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke jogModeStrokeDeck1;
    /**
     * All these strokes start null. updateLed and sendButtonState send nothing for a null stroke,
     * so a light whose stroke is never set stays as the device has it.
     */
    MidiStroke jogModeStrokeDeck2;
    MidiStroke note10Off;
    MidiStroke note10On;
    MidiStroke note11Off;
    MidiStroke note11On;
    MidiStroke note12Off;
    MidiStroke note12On;
    MidiStroke note13Off;
    MidiStroke note13On;
    MidiStroke note14Off;
    MidiStroke note14On;
    MidiStroke note16Off;
    MidiStroke note16On;
    MidiStroke note17Off;
    MidiStroke note17On;
    MidiStroke note18Off;
    MidiStroke note18On;
    MidiStroke note19Off;
    MidiStroke note19On;
    MidiStroke note20Off;
    MidiStroke note20On;
    MidiStroke note21Off;
    MidiStroke note21OffAlt;
    MidiStroke note21On;
    MidiStroke note23Off;
    MidiStroke note23On;
    MidiStroke note24Off;
    MidiStroke note24On;
    MidiStroke note25Off;
    MidiStroke note25On;
    MidiStroke note26Off;
    MidiStroke note26On;
    MidiStroke note27Off;
    MidiStroke note27On;
    MidiStroke note2Off;
    MidiStroke note2On;
    MidiStroke note35Off;
    MidiStroke note35On;
    MidiStroke note36Off;
    MidiStroke note36On;
    MidiStroke note41Off;
    MidiStroke note41On;
    MidiStroke note42Off;
    MidiStroke note42On;
    MidiStroke note43Off;
    MidiStroke note43On;
    MidiStroke note7Off;
    MidiStroke note7On;
    MidiStroke note8Off;
    MidiStroke note8On;
    MidiStroke note8OnAlt;
    MidiStroke note9Off;
    MidiStroke note9On;

    /** MIDI status bytes, with the channel bits zero. */
    public static final int STATUS_NOTE_OFF = ShortMessage.NOTE_OFF;
    /**
     * ShortMessage.setMessage adds the channel, 0 to 15, to these values, so note on for channel 2
     * goes out as 0x90 + 2 = 0x92.
     */
    public static final int STATUS_NOTE_ON = ShortMessage.NOTE_ON;
    public static final int STATUS_CONTROL_CHANGE = ShortMessage.CONTROL_CHANGE;
    /**
     * Pitch bend carries a 14-bit value across both data bytes (0 to 16383, centre 8192), unlike
     * the 7-bit values the jog helpers here read.
     */
    public static final int STATUS_PITCH_BEND = ShortMessage.PITCH_BEND;

    /**
     * Global MIDI mode (0, 1 or 2); the mode handlers cycle it with (midiMode + 1) % 3.
     */
    public static int midiMode = 0;
    /**
     * Global mode of the EQ knobs: 0 moves the equalizer, other values move the effects.
     */
    public static int eqMode = 0;
    /**
     * Jog state shared by the controllers: 0 idle, 1 touched, 2 scratching.
     */
    public static int jogState = 0;
    /** Jog mode of deck 1 and deck 2. */
    private static int[] jogModes = new int[] {0, 0};
    /** While set, the repeat and blink timers of the controllers do nothing. */
    protected static boolean timersSuspended = false;
    /** Position units one jog step moves a deck. */
    public static final int JOG_STEP = 10;
    /** Time stamp handed to the device with the last message; -1 lets the device send at once. */
    private static long lastMessageTime = -1L;

    /**
     * Named after the runtime class, so a subclass's warnings appear under its own name;
     * sendMidiStroke and sendAllNotesOff log failed sends here at WARNING with an empty message.
     */
    protected Logger logger = Logger.getLogger(getClass().getName());

    /** Receiver of the device's MIDI output; null when the device has no output. */
    protected Receiver midiReceiver;

    /**
     * createActionMap replaces this with a new map, so a reference taken from getActionMap before
     * a rebuild keeps the old bindings.
     */
    protected ActionMap actionMap = new ActionMap();

    /** Status bytes used when building strokes. */
    public int noteOn = STATUS_NOTE_ON;
    /**
     * Per-instance copies of the status constants, so one device can use other status bytes
     * without changing the shared static values.
     */
    public int noteOff = STATUS_NOTE_OFF;
    public int controlChange = STATUS_CONTROL_CHANGE;

    /** data2 of a lit, an unlit and a fully lit button light. */
    public int ledOnValue = 127;
    /**
     * sendButtonState writes ledOnValue or this value into a stroke's data2; with the defaults a
     * lit button gets 127 and a dark one 0. createDirectPlayAction also uses ledOnValue as its
     * press threshold, so changing it changes both.
     */
    public int ledOffValue = 0;
    public int ledMaxValue = 127;

    /** Centre value of relative controls (jog wheels, endless knobs). */
    public int midiCenterValue = 64;

    /** Tempo in beats per minute that a tempo factor of 1 stands for. */
    public double tempoBaseBpm = 120.0D;
    /** Factor the tempo controls multiply their steps with. */
    public double tempoFactor = 1.0D;
    /** Steps a jog event moves; 0 uses the value of the event as it is. */
    public int jogStepsPerEvent = 1;
    /** 1 or -1: direction in which the jog wheel moves the deck. */
    public int jogDirectionScale = 1;

    /** Per deck (index deck - 1): whether the deck button is held, and whether the jog is held. */
    public boolean[] deckButtonStates = new boolean[4];
    /**
     * Four slots that beginVinylJog and endVinylJog index with (deck - 1) & 3: deck 1 uses slot 0
     * and deck 4 slot 3, while deck 5 wraps to slot 0 and deck 0 to slot 3.
     */
    public boolean[] deckJogStates = new boolean[4];
    /** Per deck: the timers that repeat a held control forward and backward. */
    public Timer[] holdTimers = new Timer[4];
    /**
     * Slots stay null until a subclass stores a timer; shutdown stops what is there and skips null
     * slots.
     */
    public Timer[] holdReverseTimers = new Timer[4];
    /** Whether the pitch controls of the device are active. */
    public boolean pitchEnabled = true;
    /** Play direction set by the reverse controls; true plays forward. */
    private boolean playForward = true;
    /** Slot (0, 1 or 2) each deck's controls are routed to. */
    private int[] deckSlots = new int[4];


    // Jog and scratch state the device controllers share. Per-deck arrays are indexed deck - 1.
    /** Sum of the relative scratch steps of the current run, compared with scratchThreshold. */
    public int scratchAccumulator = 0;
    /** Size of a scratch run, in summed steps. */
    public int scratchThreshold = 200;
    /** Most steps one jog message moves; the jog time handlers scale it by the time between. */
    public int scratchMaxSteps = 5;
    /** Whether jog scratching is smoothed over several messages. */
    public boolean useSmoothedScratch = false;
    /** Added to every pitch jog move. */
    public double jogOffset = 0.0D;
    /** The same offset for the controllers that keep it under this name (added to every jog pitch step). */
    public double pitchOffset = 0.0D;
    /** Jog messages counted since the direction last changed; moves are made every few ticks. */
    public int jogTickCounter = 0;
    public double jogStepCounter = 0.0D;
    /** Per deck: the summed jog value not yet applied. */
    public HashMap<Integer, Integer> jogAccumulators = new HashMap<Integer, Integer>();
    /** Per deck: whether the deck is in vinyl mode (the jog wheel scratches). */
    public HashMap<Integer, Boolean> vinylModeActive = new HashMap<Integer, Boolean>();
    /**
     * Seeded with false for decks 1 to 4 by the instance initializer below, so reading those decks
     * never yields null, which would throw when unboxed to boolean.
     */
    public HashMap<Integer, Boolean> vinylStates = new HashMap<Integer, Boolean>();
    /** Per deck: the timers the pitch jog and cue buttons restart while they are used. */
    public Timer[] cueTimers = new Timer[4];
    /** Per deck: timers started when a button of the left or right deck is pressed or released. */
    public Timer[] leftPressTimers = new Timer[4];
    public Timer[] rightPressTimers = new Timer[4];
    /**
     * Per deck: the search forward (left) and backward (right) timers the search handlers run
     * while their key is held (ActionRegistry.createTimer and createSecondaryTimer).
     */
    public Timer[] leftReleaseTimers = searchTimers(true);
    /**
     * Filled when the controller is constructed, with one registry timer per deck 1 to 4:
     * createTimer for the left array, createSecondaryTimer for the right. shutdown stops them with
     * the other timers.
     */
    public Timer[] rightReleaseTimers = searchTimers(false);
    /** Timers of the handlers, keyed by action id, created on first use. */
    public HashMap actionHandlers = new HashMap();

    /** On/off settings of the controller, keyed by the setting's key. */
    private HashMap flags = new HashMap();

    /**
     * Leaves midiReceiver null, so every send method returns at once and the device gets no
     * lights.
     */
    public AbstractDeckController() {
    }

    /**
     * Runs as a field initializer, so each new controller asks the registry for four timers per
     * array.
     */
    private static Timer[] searchTimers(boolean forward) {
        ActionRegistry registry = ActionRegistry.getInstance();
        Timer[] timers = new Timer[4];
        for (int i = 0; i < timers.length; i++) {
            // Index i holds the timer for deck i + 1.
            timers[i] = forward ? registry.createTimer(i + 1) : registry.createSecondaryTimer(i + 1);
        }
        return timers;
    }

    /**
     * The receiver may be null; the field initializers and instance initializers of this class
     * have already run when this body starts.
     */
    public AbstractDeckController(Receiver receiver) {
        this.midiReceiver = receiver;
    }

    // ----------------------------------------------------------------------------------------
    // Global state
    // ----------------------------------------------------------------------------------------

    public static boolean isTimersSuspended() {
        return timersSuspended;
    }

    public static void setTimersSuspended(boolean suspended) {
        // Static, so suspending reaches the timers of every controller at once.
        timersSuspended = suspended;
    }

    public static void setEqMode(int mode) {
        // Static and unchecked: any int is stored, and every controller reads the same mode.
        eqMode = mode;
    }

    public static void setMidiMode(int mode) {
        // Stores the value as given; nothing here keeps it within 0 to 2.
        midiMode = mode;
    }

    /**
     * @param deck 1 or 2; any other deck reads deck 1
     */
    public static int getJogModeForDeck(int deck) {
        // Decks 3 and 4 therefore share deck 1's slot.
        return jogModes[deck == 2 ? 1 : 0];
    }

    public static void setJogModeForDeck(int mode, int deck) {
        // Same mapping as the getter, so setting deck 3 overwrites deck 1's mode. The mode comes
        // first here, and setJogMode swaps its arguments into this order.
        jogModes[deck == 2 ? 1 : 0] = mode;
    }

    /** The action map built from the bindings of this controller (see createActionMap). */
    public final ActionMap buildActionMap() {
        // Rebuilds on every call: the current map is discarded and every bind hook runs again.
        return createActionMap();
    }

    /** The action map of this controller. */
    public final ActionMap getMidiActionMap() {
        // Returns the current map without rebuilding it.
        return getActionMap();
    }

    /** Scratches the deck by a relative jog value (see nudgeDeck). */
    public void scratchDeck(int deck, int value) {
        // Scratching, searching and jogging all end in the same relative seek, value ×
        // jogStepsPerEvent × JOG_STEP units.
        nudgeDeck(deck, value);
    }

    /** Searches through the deck by a relative value (see nudgeDeck). */
    public void seekDeck(int deck, int value) {
        nudgeDeck(deck, value);
    }

    /**
     * Time stamp for the next message sent to a device. -1 tells the receiver to send at once,
     * which is what every device of the program expects.
     */
    public static long nextMessageTime() {
        // lastMessageTime is private and never assigned in this class, so every send uses -1,
        // which javax.sound.midi receivers take as "no time stamp".
        return lastMessageTime;
    }

    // ----------------------------------------------------------------------------------------
    // Action map
    // ----------------------------------------------------------------------------------------

    /**
     * Registers a handler under an action id. A second handler under the same id replaces the
     * first.
     */
    public void bindAction(Object actionId, Action action) {
        // A null action removes the binding, as ActionMap.put defines. Every alias (bind,
        // putAction, registerAction, bindHandler, bindSoundPlayerAction) ends here, so an override
        // of this method sees every binding.
        actionMap.put(actionId, action);
    }

    /**
     * Binds the general handler of the base under an action id, unless the device controller
     * bound its own there already (device controllers that bind before super.bindActions()).
     */
    protected final void bindDefault(Object actionId, Action action) {
        // Looks only at this controller's map, which has no parent map. Example: a subclass that
        // binds ACTION_SP_PLAY before calling super.bindActions() keeps its own handler, because
        // bindPlayAction finds the id taken.
        if (actionMap.get(actionId) == null) {
            bindAction(actionId, action);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Jog state the device handlers share (declared from their use).
    // ----------------------------------------------------------------------------------------

    /** jogState as it was after the last jog stroke. */
    public int lastJogState;
    /** Same as lastJogState, for the handlers that keep it under this name. */
    public int previousJogState;
    /** The jog mode of the last jog stroke. */
    public int lastJogMode;
    /** Direction of the last relative jog turn: 1 forward, -1 backward, 0 none. */
    public static int jogDirection = 0;
    /** jogDirection as it was after the last jog stroke. */
    public int lastJogDirection;
    /** Per deck (1, 2): true while the deck's jog wheel is touched. */
    public HashMap<Integer, Boolean> deckFlags = new HashMap<Integer, Boolean>();
    {
        // Instance initializers and field initializers run in the order they are written, so
        // vinylModeActive, vinylStates and jogAccumulators already exist here; placed above their
        // declarations, these puts would throw NullPointerException.
        deckFlags.put(1, false);
        deckFlags.put(2, false);
        // Every deck starts out of vinyl mode with nothing accumulated, so the jog handlers can
        // read these maps for decks 1 to 4 before anything was stored.
        for (int deck = 1; deck <= 4; deck++) {
            vinylModeActive.put(deck, false);
            vinylStates.put(deck, false);
            jogAccumulators.put(deck, 0);
        }
    }

    /** Lights (or darkens) the LED; an LED with no note known (null) is left alone. */
    public void updateLed(MidiStroke led, boolean on) {
        if (led != null) {
            sendButtonState(led, on);
        }
    }

    /** Same as {@link #updateLed(MidiStroke, boolean)}. */
    public void setLed(MidiStroke led, boolean on) {
        updateLed(led, on);
    }

    /** Sends the LED states held back while a button was held (see refreshButtonLights). */
    public void flushPending() {
        // Recomputes every light from the program's state rather than replaying stored messages,
        // so it gives the same result whenever it is called.
        refreshButtonLights();
    }

    /** A relative jog value: 0..63 forward as they are, 64..127 backward as -64..-1. */
    public int calculateHemi(MidiStroke stroke) {
        int value = stroke.getData2();
        // Splits at the fixed 64, not at midiCenterValue: 1 gives 1, 63 gives 63, 64 gives -64 and
        // 127 gives -1. With the default centre, a raw 64 therefore reads as -64 here but as +64
        // in handleJogwheel and onJogWheel.
        return value < 64 ? value : value - 128;
    }

    /** Reads the direction of a relative jog value (above midiCenterValue forward). */
    public void updateJogDirection(int value) {
        // With the default centre 64, values 65 to 127 give 1, 0 to 63 give -1 and 64 gives 0. The
        // result goes into the static jogDirection, shared by all controllers.
        jogDirection = value > midiCenterValue ? 1 : (value < midiCenterValue ? -1 : 0);
    }

    /**
     * Bends the deck's pitch by the jog value for as long as the wheel turns: the deck's cue timer
     * (initCueTimers) puts the pitch back to the slider once the wheel rests.
     */
    public void bendDeck(int deck, int value) {
        SoundPlayerPanel panel = getDeck(deck);
        if (panel == null || panel.getPlayer() == null) {
            return;
        }
        // Only decks 1 to 4 have a timer slot. Before initCueTimers the slot is null, and no timer
        // puts the bend back.
        Timer timer = deck >= 1 && deck <= cueTimers.length ? cueTimers[deck - 1] : null;
        if (timer != null) {
            // restart starts the countdown over, so steady jog steps keep pushing it back, and
            // restorePitch runs once, one timer delay after the last step.
            timer.restart();
        }
        // The player's pitch is the slider value plus 100, the same base restorePitch uses.
        // Example: slider 0, jog value 3 and scale 1 set 103, and the timer later sets 100 again.
        // Each call starts from the slider value, so successive bends replace one another instead
        // of adding up.
        panel.getPlayer().setPitch(panel.getPitchValue() + 100 + value * jogDirectionScale);
    }

    /** A jog turn on a playing deck: bends the pitch (see bendDeck). */
    public void scheduleDeckUpdate(int deck, int value) {
        // Nothing is queued; the bend happens at once.
        bendDeck(deck, value);
    }

    /** Same as {@link #bendDeck(int, int)}. */
    public void pitchBendDeck(int deck, int value) {
        bendDeck(deck, value);
    }

    /** Same as {@link #bendDeck(int, int)}: the jog wheel in pitch mode. */
    public void pitchDeck(int deck, int value) {
        bendDeck(deck, value);
    }

    /** Closes the file archive tree's selected group. */
    public static void collapseTreeSelection() {
        // The panel instance, the tree and its selection are read on every call; nothing happens
        // while no group is selected.
        FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        if (tree != null && tree.getSelectionPath() != null) {
            tree.collapsePath(tree.getSelectionPath());
        }
    }

    /** Opens the file archive tree's selected group. */
    public static void expandTreeSelection() {
        FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        if (tree != null && tree.getSelectionPath() != null) {
            tree.expandPath(tree.getSelectionPath());
        }
    }

    /**
     * The direct play button of a deck: a press (a value at or above ledOnValue) starts the deck
     * at once, without going back to the cue point, or stops it while it plays.
     */
    protected Action createDirectPlayAction() {
        return new MidiStrokeAction() {
            @Override
            public void perform(MidiStroke stroke, int deck) {
                // Data2 below ledOnValue is ignored, so releases do nothing. With the default 127,
                // only a data2 of exactly 127 toggles the deck; a device that sends 100 for a
                // press would never start it.
                if (stroke.getData2() < ledOnValue) {
                    return;
                }
                SoundPlayerPanel panel = getDeck(deck);
                if (panel != null) {
                    // Each accepted press flips the play state: stopping a playing deck, starting
                    // a stopped one.
                    panel.setPlaying(!panel.isPlaying());
                }
            }
        };
    }

    /** The second direct play button (ACTION_SP_DIRECT_PLAY2): the same as the first. */
    protected Action createDirectPlayAction2() {
        // Returns a separate handler object with the same behaviour, so the two ids can be rebound
        // independently.
        return createDirectPlayAction();
    }

    /** The handlers bound to the action ids (see getActionMap). */
    public final ActionMap getActionBindings() {
        return getActionMap();
    }

    /** Same as {@link #getActionBindings()}. */
    public final ActionMap getReceiverMap() {
        return getActionMap();
    }

    /** Same as {@link #getActionBindings()}. */
    public final ActionMap getReceivers() {
        return getActionMap();
    }

    /** The track table of the deck's playlist; null without a deck. */
    public AbstractTrackTable getTrackTableForDeck(int deck) {
        // Null also when the deck has no playlist view.
        SoundPlayerPanel panel = getDeck(deck);
        if (panel == null || panel.getPlaylistView() == null) {
            return null;
        }
        return panel.getPlaylistView().getTrackTable();
    }

    /** Opens the file archive tree's selected group, or closes it when it is open. */
    public void expandOrCollapseTree() {
        FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        if (tree == null || tree.getSelectionPath() == null) {
            return;
        }
        // Each helper reads the tree and its selection again and repeats the null checks before
        // acting.
        if (tree.isExpanded(tree.getSelectionPath())) {
            collapseTreeSelection();
        } else {
            expandTreeSelection();
        }
    }

    /** A knob or button press in the file tree opens or closes the selected group. */
    public void handleButtonPress() {
        expandOrCollapseTree();
    }

    /** Moves the deck by a relative jog value (see nudgeDeck). */
    public void jogDeck(int deck, int value) {
        nudgeDeck(deck, value);
    }

    /** Stops every timer of the controller; called when its device is closed. */
    public void shutdown() {
        // Covers the seven timer arrays of this class; a subclass that keeps timers elsewhere must
        // stop them itself. Null slots are skipped, and stopping an idle Swing timer does nothing.
        Timer[][] all = { holdTimers, holdReverseTimers, cueTimers, leftPressTimers, rightPressTimers,
                leftReleaseTimers, rightReleaseTimers };
        for (Timer[] timers : all) {
            for (Timer timer : timers) {
                if (timer != null) {
                    timer.stop();
                }
            }
        }
    }

    /** Same as {@link #shutdown()}. */
    public void dispose() {
        shutdown();
    }

    /** Same as {@link #shutdown()}. */
    public void stopAll() {
        shutdown();
    }

    /**
     * Milliseconds the jog wheel must rest before a deck's cue timer fires (the registry's pitch
     * bend hold-off, ActionRegistry.createHoldOffTimer, waits as long).
     */
    public static final int CUE_TIMER_DELAY = 500;

    /**
     * Creates the decks' cue timers: the pitch jog handlers restart a deck's timer with every jog
     * step, so it fires once the wheel rests, and the deck's pitch goes back to its pitch slider.
     */
    protected void initCueTimers() {
        // Replaces all four slots with new timers; it must run before bendDeck for bends to be put
        // back.
        for (int i = 0; i < cueTimers.length; i++) {
            // A fresh final copy for each pass, because the listener captures it; the loop
            // variable i changes and cannot be captured.
            final int deck = i + 1;
            Timer timer = new Timer(CUE_TIMER_DELAY, new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    restorePitch(deck);
                }
            });
            // One shot per rest; a repeating timer would call restorePitch again every 500 ms
            // while the wheel stays still.
            timer.setRepeats(false);
            cueTimers[i] = timer;
        }
    }

    /** Values below this count as released, at or above it as pressed (ToggleRowHandler). */
    public int midThreshold = 64;
    /** The span of the device's sliders (in slider steps). */
    public double sliderSpan;
    /** Offset added to the tempo the device sets. */
    public double tempoOffset;

    /** Delay (ms) of the drag timers (initDragTimers); 0 keeps the cue timers' delay. */
    public int dragTimerDelay;
    /** Scale of scratch strokes and of jog strokes, as the devices set them. */
    public double scratchFactor = 1.0;
    public double jogScale = 1.0;

    /**
     * The drag timers: the decks' cue timers (initCueTimers), which put the pitch back once the
     * wheel rests, with the device's delay dragTimerDelay.
     */
    protected void initDragTimers() {
        initCueTimers();
        // Example: a dragTimerDelay of 200 restores the pitch 200 ms after the last jog step; 0 or
        // a negative value keeps CUE_TIMER_DELAY.
        if (dragTimerDelay > 0) {
            for (Timer timer : cueTimers) {
                // restart waits the initial delay; the repeat delay is set as well, but with
                // repeats off it never comes into play.
                timer.setInitialDelay(dragTimerDelay);
                timer.setDelay(dragTimerDelay);
            }
        }
    }

    /** The deck's pitch back to the value of its pitch slider, after a jog bend. */
    protected void restorePitch(int deck) {
        SoundPlayerPanel panel = getDeck(deck);
        if (panel == null || panel.getPlayer() == null) {
            return;
        }
        // Same base as bendDeck: the slider value plus 100.
        double pitch = panel.getPitchValue() + 100;
        // The deck's pitch slider mode picks the setter: mode 1 goes through setSliderPitch, any
        // other mode through setPitch.
        if (com.solvato.preferences.SystemPreferences.getInstance().sp_getPitchSliderMode(deck) == 1) {
            panel.getPlayer().setSliderPitch(pitch);
        } else {
            panel.getPlayer().setPitch(pitch);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Binding groups some device controllers call from their bindActions but whose bodies exist
    // in no source. Where a hook of the same meaning exists under another name the group calls
    // it; where a handler written for any deck controller (the AbstractDeckController handlers)
    // does the job, the group binds it to the action id; a device with its own binder overrides
    // the group. A group that binds nothing says why.
    // ----------------------------------------------------------------------------------------

    protected void bindArchiveActions() {
        // bindActions does not call this group; a subclass calls it itself. putAction replaces
        // whatever is bound under these two ids, unlike the bindDefault hooks.
        putAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE, new LoadSelectedAction(this));
        putAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE, new SelectFirstAction(this));
    }

    protected void bindAutomixActions() {
        // MidiDeckController: no source holds a MIDI handler for the auto mix; nothing to bind.
    }

    protected void bindBalanceAction() {
        // MidiDeckController4: no balance action id and no handler in any source; nothing to bind.
    }

    protected void bindBeatJumpActions() {
        // MidiDeckController: no beat jump action id and no handler in any source; nothing to bind.
    }

    /**
     * Uses bindDefault through bindSyncBpm, so an existing handler under ACTION_SP_SYNC_BPM stays;
     * bindActions also runs bindSyncBpm near its end.
     */
    protected void bindBeatSyncAction() {
        bindSyncBpm();
    }

    protected void bindBrowseBackAction() {
        // putAction, so any handler under ACTION_FA_CLOSE_SELECTED_GROUP is replaced.
        putAction(ActionIds.ACTION_FA_CLOSE_SELECTED_GROUP, new PreviousPageAction(this));
    }

    protected void bindBrowseDownAction() {
        // MidiDeckController: no handler for the next row in any source; nothing to bind.
    }

    protected void bindBrowseSelectAction() {
        // putAction, so any handler under ACTION_FA_OPEN_SELECTED_GROUP is replaced.
        putAction(ActionIds.ACTION_FA_OPEN_SELECTED_GROUP, new NextPageAction(this));
    }

    protected void bindBrowseUpAction() {
        // MidiDeckController: no handler for the previous row in any source; nothing to bind.
    }

    protected void bindBrowserActions() {
        // The two ids are different, so the order of the calls does not matter.
        bindBrowseSelectAction();
        bindBrowseBackAction();
    }

    protected void bindChannelVolumeActions() {
        // An unconditional put under ACTION_MIXER_VOLUME, the id bindVolumeAction fills with
        // bindDefault. Called before bindActions, this handler wins; called after it, a new
        // SliderValueHandler replaces the default one.
        putAction(ActionIds.ACTION_MIXER_VOLUME, new SliderValueHandler(this));
    }

    /** Same as {@link #bindCrossfaderAction()}. */
    protected void bindCrossfaderActions() {
        bindCrossfaderAction();
    }

    protected void bindDeckActions() {
        // SamplerController: its deck actions are bound in its own bindActions; nothing more to bind.
    }

    protected void bindDeckKeyActions() {
        // BcdDeckController: no handler for deck keys in any source; nothing to bind.
    }

    protected void bindDirectPlayAction() {
        // Each call replaces any ACTION_SP_DIRECT_PLAY binding with a new handler;
        // ACTION_SP_DIRECT_PLAY2 is not bound here.
        putAction(ActionIds.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
    }

    protected void bindDirectPlayActions() {
        // Binds the same id and the same kind of handler as bindDirectPlayAction.
        putAction(ActionIds.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
    }

    protected void bindDisplayAction() {
        // MidiDeckController4: no display action id and no handler in any source; nothing to bind.
    }

    protected void bindEffectsDelay() {
        // ConsoleMidiController: no delay effect action id and no handler in any source; nothing to bind.
    }

    protected void bindEffectsEcho() {
        // ConsoleMidiController: no echo effect action id and no handler in any source; nothing to bind.
    }

    protected void bindEffectsReverb() {
        // ConsoleMidiController: no reverb effect action id and no handler in any source; nothing to bind.
    }

    protected void bindEqPresetAction() {
        // MidiDeckController4: no EQ preset action id and no handler in any source; nothing to bind.
    }

    protected void bindEqResetAction() {
        // MidiDeckController4: no handler for the EQ reset ids in any source; nothing to bind.
    }

    /** Same as {@link #bindEqActions()}. */
    protected void bindEqualizerActions() {
        // bindEqActions uses bindDefault, so calling it again leaves the first handlers in place.
        bindEqActions();
    }

    /** Same as {@link #bindEqActions()}. */
    protected void bindEqualizers() {
        bindEqActions();
    }

    protected void bindExtraActions() {
        // MixerController2 binds all its extra handlers inline in bindActions; nothing more to bind.
    }

    protected void bindFaderCurveActions() {
        // putAction, so ACTION_MIXER_SWITCH_FADINGMODES gets a new ShowViewHandler and loses any
        // earlier one.
        putAction(ActionIds.ACTION_MIXER_SWITCH_FADINGMODES, new ShowViewHandler(this));
    }

    protected void bindFastForwardAction() {
        // MidiDeckController4: no handler for fast forward in any source; nothing to bind.
    }

    protected void bindFilterActions() {
        // The same three ids and handler classes as bindFlangerAction, bindCutoffAction and
        // bindResonanceAction, but with putAction, so these replace instead of defer. Cutoff takes
        // handler C and resonance handler B in both places.
        putAction(ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, new ThresholdCheckboxHandlerA(this));
        putAction(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, new ThresholdCheckboxHandlerC(this));
        putAction(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, new ThresholdCheckboxHandlerB(this));
    }

    /** Same as {@link #bindGainAction()}. */
    protected void bindGainActions() {
        bindGainAction();
    }

    protected void bindHeadphoneAction() {
        // Binds the same handler type as bindMonitorAction, but replaces rather than defers.
        putAction(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new ThresholdToggleHandler(this));
    }

    protected void bindHeadphoneActions() {
        bindHeadphoneAction();
    }

    protected void bindHotCueActions() {
        // MidiDeckController binds its cue point keys in registerCuepointActions; nothing more to bind.
    }

    protected void bindHotCueDeleteAction() {
        // MidiDeckController4: no handler for deleting hot cues in any source; nothing to bind.
    }

    protected void bindHotCuePlayAction() {
        // MidiDeckController4: no handler for playing hot cues in any source; nothing to bind.
    }

    protected void bindHotCueSetAction() {
        // MidiDeckController4: no handler for setting hot cues in any source; nothing to bind.
    }

    protected void bindKeyLockAction() {
        // No key lock action id and no handler in any source; nothing to bind.
    }

    protected void bindLedUpdateAction() {
        // MidiDeckController4: its lights follow the button listeners (bindButtonListeners); nothing to bind.
    }

    protected void bindLeftLedAction() {
        // MidiDeckController4: its lights follow the button listeners (bindButtonListeners); nothing to bind.
    }

    protected void bindLightsOffAction() {
        // MidiDeckController4: no lights off action id; the lights go off with sendAllNotesOff.
    }

    protected void bindLightsOnAction() {
        // MidiDeckController4: no lights on action id; the lights are set by refreshButtonLights.
    }

    /** Same as {@link #bindLoadFileAction()}. */
    protected void bindLoadActions() {
        // bindLoadFileAction binds nothing in this class, so the load groups take effect only
        // through a subclass override.
        bindLoadFileAction();
    }

    protected void bindLoadTrackActions() {
        bindLoadFileAction();
    }

    /** Same as {@link #bindLoopIn()} and {@link #bindLoopOut()}. */
    protected void bindLoopActions() {
        // Both hooks are empty here; the group runs a subclass's overrides, loop in before loop
        // out.
        bindLoopIn();
        bindLoopOut();
    }

    protected void bindLoopClearAction() {
        // MidiDeckController4: no loop clear action id and no handler in any source; nothing to bind.
    }

    protected void bindLoopExitAction() {
        // ConsoleMidiController: no loop exit action id and no handler in any source; nothing to bind.
    }

    protected void bindLoopRangeActions() {
        // registerLoopRangeAction also runs inside bindActions, so an override of it runs twice
        // when this group is called too.
        registerLoopRangeAction();
    }

    protected void bindLoopRangeIncrease() {
        // ConsoleMidiController: no handler for the loop range increase in any source; nothing to bind.
    }

    protected void bindLoopSizeActions() {
        // The loop size with a handler in the sources: 1/16.
        putAction(ActionIds.ACTION_SP_SET_LOOP_RANGE_1_16, new LoopRange16Handler(this));
    }

    protected void bindLoopToggle() {
        // bindDefault, so a device's own loop activate handler bound before bindActions stays.
        bindDefault(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE, new DeferredActionTrigger(this));
    }

    /** Same as {@link #bindMonitorAction()}. */
    protected void bindMonitorActions() {
        bindMonitorAction();
    }

    /** Same as {@link #bindPflMixAction()}. */
    protected void bindPflMix() {
        bindPflMixAction();
    }

    protected void bindPitchModeAction() {
        // Binds DeckPlayAction under ACTION_SP_SWITCH_PITCH_TIME with bindDefault.
        bindPitchTimeSwitch();
    }

    protected void bindPitchRangeAction() {
        // bindTogglePitchRange is empty here, so only an override gives this group an effect.
        bindTogglePitchRange();
    }

    /** Same as {@link #bindPitchReset()}. */
    protected void bindPitchResetAction() {
        bindPitchReset();
    }

    protected void bindPlayAction2() {
        // MidiDeckController: no second play handler in any source; nothing to bind.
    }

    protected void bindPlayActions() {
        bindPlayAction();
    }

    protected void bindPlayerActions() {
        // ReloopJockeyReceiver binds its player handlers inline; nothing more to bind.
    }

    protected void bindPlayerEjectActions() {
        // ConsoleMidiController: no eject action id in any source; nothing to bind.
    }

    protected void bindPlayerLoadActions() {
        bindLoadFileAction();
    }

    protected void bindQuantizeAction() {
        // MidiDeckController: no quantize action id and no handler in any source; nothing to bind.
    }

    protected void bindRecordingActions() {
        // MidiDeckController: no recording action id for MIDI and no handler in any source; nothing to bind.
    }

    protected void bindResetAction() {
        // MidiDeckController4: no reset handler besides the pitch reset (bound by bindPitchResetAction); nothing to bind.
    }

    protected void bindReverseAction() {
        // MidiDeckController: no reverse action id for MIDI in any source; nothing to bind.
    }

    protected void bindRewindAction() {
        // MidiDeckController4: no handler for rewind in any source; nothing to bind.
    }

    protected void bindRightLedAction() {
        // MidiDeckController4: its lights follow the button listeners (bindButtonListeners); nothing to bind.
    }

    protected void bindSampleStopAction() {
        // Stop and trigger both bind the slot 16 on and off pair with bindDefault, so calling
        // either group again changes nothing.
        bindSamplePlayerSlots();
    }

    protected void bindSampleTriggerAction() {
        bindSamplePlayerSlots();
    }

    /** Same as {@link #bindSampleActions()}. */
    protected void bindSamplerActions() {
        bindSampleActions();
    }

    /** Same as {@link #bindScratch()}. */
    protected void bindScratchAction() {
        bindScratch();
    }

    /** Same as {@link #bindSearchForwardAction()} and {@link #bindSearchBackwardAction()}. */
    protected void bindSearchActions() {
        // Both search hooks are empty here; the group runs an override's forward search before its
        // backward search.
        bindSearchForwardAction();
        bindSearchBackwardAction();
    }

    protected void bindSlotActions() {
        bindSamplePlayerSlots();
    }

    protected void bindStopActions() {
        // ConsoleMidiController: no stop handler in any source; nothing to bind.
    }

    /** Same as {@link #bindSyncBpm()}. */
    protected void bindSyncAction() {
        bindSyncBpm();
    }

    /** Same as {@link #bindSyncBpm()}. */
    protected void bindSyncActions() {
        bindSyncBpm();
    }

    protected void bindSyncOffAction() {
        // MidiDeckController4: no sync off action id and no handler in any source; nothing to bind.
    }

    protected void bindTapTempoAction() {
        // MidiDeckController4: no tap tempo action id for MIDI and no handler in any source; nothing to bind.
    }

    protected void bindTempoSyncAction() {
        bindSyncBpm();
    }

    protected void bindTrackActions() {
        // Both hooks bind nothing here, so the group takes effect only through overrides.
        bindTrackForwardAction();
        bindTrackBackwardAction();
    }

    protected void bindTrackBackwardAction() {
        // No MIDI handler for track backward in any source; nothing to bind.
    }

    protected void bindTrackForwardAction() {
        // No MIDI handler for track forward in any source; nothing to bind.
    }

    protected void bindTrackNavigation() {
        // bindChangeRowAction is empty here, so only an override binds anything.
        bindChangeRowAction();
    }

    /** Same as {@link #bindVolumeAction()}. */
    protected void bindVolumeFaders() {
        bindVolumeAction();
    }

    protected void registerCrossfaderAction() {
        // Binds MasterValueHandler under ACTION_MIXER_CROSSFADER with bindDefault.
        bindCrossfaderAction();
    }

    protected void registerDefaultActions() {
        // HerculesDeckMapper binds its handlers inline; nothing more to bind.
    }

    protected void registerSearchActions() {
        bindSearchForwardAction();
        bindSearchBackwardAction();
    }

    protected void registerSpinAction() {
        // HerculesDeckMapper: no spin handler in any source; nothing to bind.
    }

    protected void registerSyncActions() {
        bindSyncBpm();
    }

    protected void registerTransportActions() {
        // Play, then cue, both with bindDefault: ButtonClickAction under ACTION_SP_PLAY and
        // ThresholdClickHandler under ACTION_SP_CUE.
        bindPlayAction();
        bindCueAction();
    }

    /** Same as {@link #bindAction(Object, Action)}. */
    public final void bind(Object actionId, Action action) {
        bindAction(actionId, action);
    }

    /** The handlers bound to the action ids (see getActionMap). */
    public final ActionMap getMidiReceivers() {
        return getActionMap();
    }

    /** Sets the jog mode of the deck (see setJogModeForDeck). */
    public void setJogMode(int deck, int mode) {
        // Swaps the arguments: setJogMode(2, 1) sets deck 2 to mode 1 through setJogModeForDeck(1,
        // 2).
        setJogModeForDeck(mode, deck);
    }

    /** Same as {@link #bindAction(Object, Action)}. */
    public final void bindHandler(Object actionId, Action action) {
        bindAction(actionId, action);
    }

    /** Same as {@link #bindAction(Object, Action)}, for the sound player action ids. */
    public final void bindSoundPlayerAction(Object actionId, Action action) {
        bindAction(actionId, action);
    }

    public final void registerAction(Object actionId, Action action) {
        bindAction(actionId, action);
    }

    public final void putAction(Object actionId, Action action) {
        bindAction(actionId, action);
    }

    public ActionMap getActionMap() {
        // Not final, unlike its aliases, so a subclass overriding it changes what getActions,
        // getReceivers, getActionBindings and the other getters return.
        return actionMap;
    }

    public final ActionMap getActions() {
        return getActionMap();
    }

    /**
     * Binds all actions of this controller into a fresh map and returns it.
     */
    public final ActionMap createActionMap() {
        // Starting from an empty map drops handlers from an earlier build, and bindDefault sees
        // only this build's bindings.
        actionMap = new ActionMap();
        // Must come before the loop: the generic actions only fill ids that no hook bound.
        bindActions();
        // The ids no handler of this controller takes run the program's generic action of that
        // name (search, pitch bend, loop in/out ...), as on a console without a controller.
        for (ActionIds id : ActionIds.values()) {
            // Example: ACTION_SP_PLAY already holds bindPlayAction's handler, so no generic action
            // is looked up for it. When genericAction gives null for an id, that id stays unbound.
            MidiStrokeAction generic = (actionMap.get(id) == null) ? ActionMapHolder.genericAction(id) : null;
            if (generic != null) {
                bindAction(id, generic);
            }
        }
        return actionMap;
    }

    /**
     * Registers the handlers of the controls every deck controller has. Subclasses register
     * their own handlers first and then call this.
     */
    protected void bindActions() {
        // Transport first, then pitch, search, jog, load, mixer, effects, focus, rows and samples.
        // Most hooks use bindDefault, so whichever binds an id first keeps it, while an override
        // that calls bindAction wins whenever it runs.
        bindPlayAction();
        bindCueAction();
        bindPitchFader();
        bindPitchReset();
        bindTogglePitchRange();
        bindSearchForwardAction();
        bindSearchBackwardAction();
        bindJogWheel();
        bindJogTouchOn();
        bindJogTouchOff();
        bindLoadFileAction();
        bindCrossfaderAction();
        bindGainAction();
        bindMonitorAction();
        bindEqKillActions();
        bindFlangerAction();
        bindCutoffAction();
        bindResonanceAction();
        bindEncueAction();
        bindChangeFocus();
        bindChangeRowAction();
        bindSamplePlayerSlots();
        bindLoopToggle();
        // Inline bindDefault calls: a device handler already under these four ids is kept.
        bindDefault(ActionIds.ACTION_MIDI_CHANGE_CONSOLE_MODE, new CycleModeAction(this));
        bindDefault(ActionIds.ACTION_MIDI_JOG_MODE, new ToggleFunctionKeyHandler(this));
        bindDefault(ActionIds.ACTION_GUI_CHANGE_PLAYER_FOCUS, new FocusSwapAction(this));
        bindDefault(ActionIds.ACTION_PL_PREVIEWPLAYER, new SelectionEventAction(this));
        // The hooks under the names the other device controllers override.
        bindPitchFaderAction();
        // From here on, only bindCrossfader, bindEffectsFlanger, bindFocusNextAction,
        // bindEqActions, bindFocusPreviousAction, bindMonitor, bindPitchDown, bindPitchTimeSwitch,
        // bindPitchUp, bindShiftAction, bindVolumeAction, registerVinylCdAction and bindSyncBpm
        // bind anything in this class. The others are empty hooks that subclasses override and
        // that are called in this fixed order.
        bindJogWheelAction();
        bindJogwheel();
        registerJogwheelAction();
        registerPitchFader();
        bindJogPitchBend();
        bindPitchBendAction();
        bindCrossfader();
        bindCuePoints();
        bindEffectsCutoff();
        bindEffectsFlanger();
        bindEffectsResonance();
        bindFocusNextAction();
        bindGain();
        bindJogwheelAction();
        registerCuepointActions();
        registerCuePointActions();
        registerScratchAction();
        registerPitchBendAction();
        registerGainAction();
        registerPanAction();
        bindJogwheelPitchBend();
        bindChangeFocusAction();
        bindCueActions();
        bindCueLoad();
        bindCuepoints();
        bindEq();
        bindEqActions();
        bindEqKills();
        bindFaTableFocus();
        bindFaTreeFocus();
        bindFatableFocus();
        bindFatreeFocus();
        bindFocusAction();
        bindFocusPreviousAction();
        bindFocusTable();
        bindFocusTree();
        bindJogAction();
        bindJogWheelScratching();
        bindLoopIn();
        bindLoopOut();
        bindLoopRangeDecrease();
        bindMixerActions();
        bindMonitor();
        bindMonitorOnOff();
        bindMoveFilesAction();
        bindMute();
        bindMuteAction();
        bindPan();
        bindPanAction();
        bindPflAction();
        bindPflMixAction();
        bindPitchBendDown();
        bindPitchBendDownAction();
        bindPitchBendUp();
        bindPitchDown();
        bindPitchFaderActions();
        bindPitchIncremental();
        bindPitchSlider();
        bindPitchTimeSwitch();
        bindPitchUp();
        bindRowChange();
        bindScratch();
        bindSetLoopIn();
        bindShiftAction();
        bindSoundPlayerActions();
        bindVinylToggle();
        bindVolumeAction();
        mapButtonEventHandlers();
        mapEffectsCutoff();
        mapEffectsFlanger();
        mapEffectsResonance();
        mapEqBoost();
        mapEqKills();
        mapFocusNext();
        mapFocusPrevious();
        mapGain();
        mapJogwheel();
        mapMute();
        mapPitchFader();
        mapRowChange();
        mapShift();
        registerCrossfader();
        registerCutoff();
        registerCutoffAction();
        registerCutoffHandler();
        registerEffectsCutoff();
        registerEffectsFlanger();
        registerEffectsResonance();
        registerEqActions();
        registerFatableFocusAction();
        registerFatreeFocusAction();
        registerFlanger();
        registerFlangerAction();
        registerFlangerHandler();
        registerFocusChange();
        registerFocusFatableAction();
        registerFocusFatreeAction();
        registerJogWheel();
        registerLoopRangeAction();
        registerMixerEqKillActions();
        registerPlaylistRowChange();
        registerResonance();
        registerResonanceAction();
        registerResonanceHandler();
        registerRowChangeAction();
        registerShiftAction();
        registerVinylCdAction();
        bindJogTouchOffAction();
        bindJogTouchOnAction();
        bindLoopOutAction();
        bindSampleActions();
        bindSamplePlayer();
        bindSamplePlayerActions();
        bindSyncBpm();
        bindTogglePitchRangeAction();
        registerJogPressedAction();
        registerSamplePlayerActions();
        // Runs last, so an override that binds here with bindAction replaces anything bound above
        // under the same id.
        registerSampleSlotActions();
    }

    /**
     * Attaches the listeners that keep the button lights of the device in step with the program.
     */
    protected void bindButtonListeners() {
    }

    // Bind hooks: where a general handler exists the hook binds it (bindDefault); a controller
    // whose device has its own handler for the control overrides the hook or binds it itself.
    protected void bindPlayAction() {
        // A subclass that binds ACTION_SP_PLAY before super.bindActions() keeps its handler;
        // overriding this hook with an empty body leaves the id to the generic action, if there is
        // one.
        bindDefault(ActionIds.ACTION_SP_PLAY, new ButtonClickAction(this));
    }

    protected void bindCueAction() {
        bindDefault(ActionIds.ACTION_SP_CUE, new ThresholdClickHandler(this));
    }

    /**
     * Empty: without an override, the pitch fader id gets only the generic action createActionMap
     * finds for it, if any. The other empty hooks below behave the same way for their ids.
     */
    protected void bindPitchFader() {
    }

    protected void bindPitchReset() {
    }

    protected void bindTogglePitchRange() {
    }

    protected void bindSearchForwardAction() {
    }

    protected void bindSearchBackwardAction() {
    }

    protected void bindJogWheel() {
        // DeckStrokeDispatcher's shared state sits further down in this class: dragEnabled,
        // vinylOverrides and lastScratchMode.
        bindDefault(ActionIds.ACTION_SP_JOGWHEEL, new DeckStrokeDispatcher(this));
    }

    protected void bindJogTouchOn() {
        // Touch on and touch off are separate ids, each with its own handler.
        bindDefault(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON, new DeckResetAction(this));
    }

    protected void bindJogTouchOff() {
        bindDefault(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF, new DeckStopAction(this));
    }

    protected void bindLoadFileAction() {
    }

    protected void bindCrossfaderAction() {
        bindDefault(ActionIds.ACTION_MIXER_CROSSFADER, new MasterValueHandler(this));
    }

    protected void bindGainAction() {
    }

    protected void bindMonitorAction() {
        bindDefault(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new ThresholdToggleHandler(this));
    }

    protected void bindEqKillActions() {
        // Handlers A, B and C go to high, mid and low, in the same order as bindEqActions.
        bindDefault(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, new ChannelToggleHandlerA(this));
        bindDefault(ActionIds.ACTION_MIXER_EQ_MID_KILL, new ChannelToggleHandlerB(this));
        bindDefault(ActionIds.ACTION_MIXER_EQ_LOW_KILL, new ChannelToggleHandlerC(this));
    }

    protected void bindFlangerAction() {
        bindDefault(ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, new ThresholdCheckboxHandlerA(this));
    }

    protected void bindCutoffAction() {
        bindDefault(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, new ThresholdCheckboxHandlerC(this));
    }

    protected void bindResonanceAction() {
        bindDefault(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, new ThresholdCheckboxHandlerB(this));
    }

    protected void bindEncueAction() {
    }

    protected void bindChangeFocus() {
        bindDefault(ActionIds.ACTION_CHANGE_FOCUS, new FocusTraversalAction(this));
    }

    protected void bindChangeRowAction() {
    }

    protected void bindSamplePlayerSlots() {
        // Only slot 16 on and off get default handlers.
        bindDefault(ActionIds.ACTION_SAMPLEPLAYER_SLOT16_ON, new SamplePlayerSlot16OnHandler(this));
        bindDefault(ActionIds.ACTION_SAMPLEPLAYER_SLOT16_OFF, new SamplePlayerSlot16OffHandler(this));
    }

    protected void bindPitchFaderAction() {
    }

    protected void bindJogWheelAction() {
    }

    protected void bindJogwheel() {
    }

    protected void registerJogwheelAction() {
    }

    protected void registerPitchFader() {
    }

    protected void bindJogPitchBend() {
    }

    protected void bindPitchBendAction() {
    }

    protected void bindCrossfader() {
        // The left, centre and right crossfader positions each get their own click handler, and
        // the video crossfader is bound in the same hook.
        bindDefault(ActionIds.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT, new ClickFirstButtonHandler(this));
        bindDefault(ActionIds.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER, new ClickSecondButtonHandler(this));
        bindDefault(ActionIds.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT, new ClickThirdButtonHandler(this));
        bindDefault(ActionIds.ACTION_VIDEO_CROSSFADER, new VideoVolumeAction(this));
    }

    protected void bindCuePoints() {
    }

    protected void bindEffectsCutoff() {
    }

    protected void bindEffectsFlanger() {
        bindDefault(ActionIds.ACTION_MIXER_EFFECTS_FLANGER, new ChannelDirectHandler(this));
    }

    protected void bindEffectsResonance() {
    }

    protected void bindFocusNextAction() {
        bindDefault(ActionIds.ACTION_FOCUS_NEXT, new ChannelFocusOffsetAction(this));
    }

    protected void bindGain() {
    }

    protected void bindJogwheelAction() {
    }

    protected void registerCuepointActions() {
    }

    protected void registerCuePointActions() {
    }

    protected void registerScratchAction() {
    }

    protected void registerPitchBendAction() {
    }

    protected void registerGainAction() {
    }

    protected void registerPanAction() {
    }

    protected void bindJogwheelPitchBend() {
    }

    protected void bindChangeFocusAction() {
    }

    protected void bindCueActions() {
    }

    protected void bindCueLoad() {
    }

    protected void bindCuepoints() {
    }

    protected void bindEq() {
    }

    protected void bindEqActions() {
        bindDefault(ActionIds.ACTION_MIXER_EQ_HIGH, new ChannelValueHandlerA(this));
        bindDefault(ActionIds.ACTION_MIXER_EQ_MID, new ChannelValueHandlerB(this));
        bindDefault(ActionIds.ACTION_MIXER_EQ_LOW, new ChannelValueHandlerC(this));
    }

    protected void bindEqKills() {
    }

    protected void bindFaTableFocus() {
    }

    protected void bindFaTreeFocus() {
    }

    protected void bindFatableFocus() {
    }

    protected void bindFatreeFocus() {
    }

    protected void bindFocusAction() {
    }

    protected void bindFocusPreviousAction() {
        bindDefault(ActionIds.ACTION_FOCUS_PREVIOUS, new ChannelFocusAction(this));
    }

    protected void bindFocusTable() {
    }

    protected void bindFocusTree() {
    }

    protected void bindJogAction() {
    }

    protected void bindJogWheelScratching() {
    }

    protected void bindLoopIn() {
    }

    protected void bindLoopOut() {
    }

    protected void bindLoopRangeDecrease() {
    }

    protected void bindMixerActions() {
    }

    protected void bindMonitor() {
        // ACTION_MIXER_MONITOR is a different id from the ACTION_MIXER_MONITOR_ONOFF that
        // bindMonitorAction fills.
        bindDefault(ActionIds.ACTION_MIXER_MONITOR, new ChannelRouteHandler(this));
    }

    protected void bindMonitorOnOff() {
    }

    protected void bindMoveFilesAction() {
    }

    protected void bindMute() {
    }

    protected void bindMuteAction() {
    }

    protected void bindPan() {
    }

    protected void bindPanAction() {
    }

    protected void bindPflAction() {
    }

    protected void bindPflMixAction() {
    }

    protected void bindPitchBendDown() {
    }

    protected void bindPitchBendDownAction() {
    }

    protected void bindPitchBendUp() {
    }

    protected void bindPitchDown() {
        // The pitch down press and its release are separate ids. bindPitchUp binds only the
        // release of pitch up, so the pitch up press is left to a subclass or to the generic
        // action.
        bindDefault(ActionIds.ACTION_SP_PITCH_VALUE_DOWN, new SlotThresholdHandler(this));
        bindDefault(ActionIds.ACTION_SP_PITCH_VALUE_DOWN_OFF, new ClearSlotMidiHandler(this));
    }

    protected void bindPitchFaderActions() {
    }

    protected void bindPitchIncremental() {
    }

    protected void bindPitchSlider() {
    }

    protected void bindPitchTimeSwitch() {
        // DeckPlayAction under ACTION_SP_SWITCH_PITCH_TIME, kept only when the id is still free.
        bindDefault(ActionIds.ACTION_SP_SWITCH_PITCH_TIME, new DeckPlayAction(this));
    }

    protected void bindPitchUp() {
        bindDefault(ActionIds.ACTION_SP_PITCH_VALUE_UP_OFF, new SlotReleaseHandler(this));
    }

    protected void bindRowChange() {
    }

    protected void bindScratch() {
    }

    protected void bindSetLoopIn() {
    }

    protected void bindShiftAction() {
        // ShiftHeldAction keeps unusedFlag set while shift is held.
        bindDefault(ActionIds.ACTION_SHIFT_ONOFF, new ShiftHeldAction(this));
    }

    protected void bindSoundPlayerActions() {
    }

    protected void bindVinylToggle() {
    }

    protected void bindVolumeAction() {
        // Three separate volumes: the channel, the preview player and the sample player.
        bindDefault(ActionIds.ACTION_MIXER_VOLUME, new SliderValueHandler(this));
        bindDefault(ActionIds.ACTION_PL_PREVIEWPLAYER_VOLUME, new MasterVolumeAction2(this));
        bindDefault(ActionIds.ACTION_SAMPLEPLAYER_VOLUME, new MidiVolumeHandler(this));
    }

    protected void mapButtonEventHandlers() {
    }

    protected void mapEffectsCutoff() {
    }

    protected void mapEffectsFlanger() {
    }

    protected void mapEffectsResonance() {
    }

    protected void mapEqBoost() {
    }

    protected void mapEqKills() {
    }

    protected void mapFocusNext() {
    }

    protected void mapFocusPrevious() {
    }

    protected void mapGain() {
    }

    protected void mapJogwheel() {
    }

    protected void mapMute() {
    }

    protected void mapPitchFader() {
    }

    protected void mapRowChange() {
    }

    protected void mapShift() {
    }

    protected void registerCrossfader() {
    }

    protected void registerCutoff() {
    }

    protected void registerCutoffAction() {
    }

    protected void registerCutoffHandler() {
    }

    protected void registerEffectsCutoff() {
    }

    protected void registerEffectsFlanger() {
    }

    protected void registerEffectsResonance() {
    }

    protected void registerEqActions() {
    }

    protected void registerFatableFocusAction() {
    }

    protected void registerFatreeFocusAction() {
    }

    protected void registerFlanger() {
    }

    protected void registerFlangerAction() {
    }

    protected void registerFlangerHandler() {
    }

    protected void registerFocusChange() {
    }

    protected void registerFocusFatableAction() {
    }

    protected void registerFocusFatreeAction() {
    }

    protected void registerJogWheel() {
    }

    protected void registerLoopRangeAction() {
    }

    protected void registerMixerEqKillActions() {
    }

    protected void registerPlaylistRowChange() {
    }

    protected void registerResonance() {
    }

    protected void registerResonanceAction() {
    }

    protected void registerResonanceHandler() {
    }

    protected void registerRowChangeAction() {
    }

    protected void registerShiftAction() {
    }

    protected void registerVinylCdAction() {
        // bindDefault, so a device's own vinyl/CD switch handler stays.
        bindDefault(ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE, new VinylModeToggleAction(this));
    }

    protected void bindJogTouchOffAction() {
    }

    protected void bindJogTouchOnAction() {
    }

    protected void bindLoopOutAction() {
    }

    protected void bindSampleActions() {
    }

    protected void bindSamplePlayer() {
    }

    protected void bindSamplePlayerActions() {
    }

    protected void bindSyncBpm() {
        // ClickOnThresholdAction under ACTION_SP_SYNC_BPM unless a handler is already there.
        bindDefault(ActionIds.ACTION_SP_SYNC_BPM, new ClickOnThresholdAction(this));
    }

    protected void bindTogglePitchRangeAction() {
    }

    protected void registerJogPressedAction() {
    }

    protected void registerSamplePlayerActions() {
    }

    protected void registerSampleSlotActions() {
    }

    protected void bindSetLoopOut(boolean shifted) {
    }

    /**
     * Called once after the device is opened: switches the lights off and sets them from the
     * state of the program.
     */
    public void onInitialise() {
        // All notes off comes first, so lights left on from earlier go dark before the program's
        // state is applied. refreshButtonLights is empty in this class, so only the clear happens
        // unless a subclass overrides it.
        sendAllNotesOff();
        refreshButtonLights();
    }

    /**
     * Sets the lights again from the state of the program.
     */
    public void onReset() {
        refreshButtonLights();
    }

    /**
     * A player changed (track, play state, cue): the lights follow.
     */
    @Override
    public void playerStateChanged(PlayerEvent event) {
        // Every player event refreshes all lights, whatever changed.
        refreshButtonLights();
    }

    /**
     * A preference changed (vinyl mode and the modes of the device live there).
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent event) {
        // Any preference change refreshes the vinyl lights, whichever key changed.
        refreshVinylState();
    }

    // ----------------------------------------------------------------------------------------
    // Jog wheels and knobs: the handlers of the devices call these with the deck and the stroke.
    // ----------------------------------------------------------------------------------------

    /** The jog wheel of the deck was touched (vinyl mode: the deck is held). */
    public void beginVinylJog(int deck) {
        // deckFlags is the same map as vinylOverrides, so touching the wheel also lets vinyl
        // strokes through. deckJogStates mirrors the touch at index (deck - 1) & 3.
        deckFlags.put(deck, true);
        deckJogStates[(deck - 1) & 3] = true;
    }

    /** The jog wheel of the deck was released. */
    public void endVinylJog(int deck) {
        deckFlags.put(deck, false);
        deckJogStates[(deck - 1) & 3] = false;
    }

    /** A relative jog value (above midiCenterValue turns backward) nudges the deck. */
    protected void onJogWheel(int deck, int value) {
        // Reads a raw data2 value: with the default centre 64, 1 gives +1, 127 gives -1 and 65
        // gives -63, and the step then goes through nudgeDeck. This is the same reading as
        // handleJogwheel.
        int step = value > midiCenterValue ? value - 128 : value;
        nudgeDeck(deck, step * jogDirectionScale);
    }

    protected void onJogStep(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    /** Same as {@link #handleJogStroke(MidiStroke, int)}, for the handlers that pass the deck first. */
    protected void handleJogStroke(int deck, MidiStroke stroke) {
        handleJogStroke(stroke, deck);
    }

    protected void handleJogStroke(MidiStroke stroke, int deck) {
        handleJogwheel(deck, stroke);
    }

    protected void handleScratch(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    protected void accumulateScratch(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    /**
     * Holds the controller's lock for the call, like the other synchronized aliases; the
     * unsynchronized aliases above take the same path without it.
     */
    protected synchronized void onScratch(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    protected synchronized void onJogSeek(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    protected synchronized void onJogBend(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    protected synchronized void onJogPitchBend(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    protected synchronized void onPitchJog(int deck, MidiStroke stroke) {
        handleJogwheel(deck, stroke);
    }

    /** A stroke the controller routes itself; devices that route strokes override it. */
    /** Same as {@link #handleStroke(int, MidiStroke)}, for the handlers that pass the stroke first. */
    protected void handleStroke(MidiStroke stroke, int deck) {
        // Swaps the arguments into handleStroke(int, MidiStroke), which does nothing in this
        // class.
        handleStroke(deck, stroke);
    }

    protected void handleStroke(int deck, MidiStroke stroke) {
    }

    /** The pitch fader of the deck moved; devices with a pitch fader override it. */
    protected synchronized void handlePitchFader(int deck, MidiStroke stroke) {
    }

    /** A parameter knob turned; devices with such knobs override it. */
    protected void onKnobRotate(int deck, MidiStroke stroke) {
    }

    // ----------------------------------------------------------------------------------------
    // Output to the device
    // ----------------------------------------------------------------------------------------

    /**
     * Lights (on) or darkens a button of the device: the stroke is sent with data2 set to
     * ledOnValue or ledOffValue. Nothing is sent without a receiver, after the MIDI manager has
     * closed, or for a null stroke.
     */
    protected void sendButtonState(MidiStroke stroke, boolean on) {
        // The checks come before setData2, so a skipped call leaves the stroke's data2 untouched.
        if (midiReceiver == null || MidiManager.closed || stroke == null) {
            return;
        }
        // Writes into the stroke passed in, so the stroke object keeps the last light value; a
        // later sendMidiStroke of the same object resends that value.
        stroke.setData2(on ? ledOnValue : ledOffValue);
        sendMidiStroke(stroke);
    }

    /**
     * Sends the stroke as it is.
     */
    public void sendMidiStroke(MidiStroke stroke) {
        if (midiReceiver == null || MidiManager.closed || stroke == null) {
            return;
        }
        try {
            // Any exception from building or sending the message is logged and not rethrown, so
            // one failed light does not stop the next.
            midiReceiver.send(stroke.getShortMessage(), nextMessageTime());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    public void sendStroke(MidiStroke stroke) {
        sendMidiStroke(stroke);
    }

    /**
     * Switches every light of the device off: a control change "all notes off" (123) on each of
     * the 16 channels.
     */
    public void sendAllNotesOff() {
        if (midiReceiver == null || MidiManager.closed) {
            return;
        }
        // The device's channel is not known here, so the message goes to all 16 channels, 0 to 15.
        for (int channel = 0; channel < 16; channel++) {
            try {
                ShortMessage msg = new ShortMessage();
                // Example: controller 123 with value 0 on channel 3 goes out as 0xB0 + 3 = 0xB3,
                // 123, 0.
                msg.setMessage(STATUS_CONTROL_CHANGE, channel, 123, 0);
                midiReceiver.send(msg, nextMessageTime());
            } catch (InvalidMidiDataException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }

    /**
     * Sets the lights of the device from the state of the program. Controllers with lights
     * override it.
     */
    public void refreshButtonLights() {
    }

    /**
     * Sets the vinyl mode lights from the vinyl mode preference. Controllers with a vinyl button
     * override it.
     */
    public void refreshVinylState() {
    }

    // ----------------------------------------------------------------------------------------
    // Decks
    // ----------------------------------------------------------------------------------------

    /**
     * @param deck 1 or 2; any other number gives deck 1
     */
    public Deck getDeck(int deck) {
        // DualSoundPlayer.getInstance() is read on every call, so the result follows whichever
        // panels it holds at that moment.
        if (deck == 2) {
            return DualSoundPlayer.getInstance().getPlayer2();
        }
        return DualSoundPlayer.getInstance().getPlayer1();
    }

    public Deck getLeftDeck() {
        return getDeck(1);
    }

    public Deck getRightDeck() {
        return getDeck(2);
    }

    /**
     * Deck 2 when its focus component owns the focus, else deck 1.
     */
    public SoundPlayerPanel getFocusedDeck() {
        SoundPlayerPanel right = getRightDeck();
        // Only deck 2's focus component is checked; focus anywhere else, or no focus at all,
        // selects deck 1.
        if (right != null && right.getView().getFocusComponent().isFocusOwner()) {
            return right;
        }
        return getLeftDeck();
    }

    /**
     * Moves the deck by a jog step: the value is scaled with jogStepsPerEvent (0 keeps it as it
     * is), and each step moves the play position by JOG_STEP.
     */
    protected void nudgeDeck(int deck, int value) {
        // Example: value -3 with jogStepsPerEvent 2 gives -6 steps, a seek 60 units back;
        // jogStepsPerEvent 0 and 1 both leave the value as it is.
        int steps = jogStepsPerEvent == 0 ? value : value * jogStepsPerEvent;
        SoundPlayerPanel panel = getDeck(deck);
        if (panel == null || panel.getPlayer() == null) {
            return;
        }
        AudioData player = panel.getPlayer();
        // No range check here: the player gets the current position plus steps × JOG_STEP as
        // computed.
        player.seek(player.getPosition() + steps * JOG_STEP);
    }

    /**
     * Reads a relative jog stroke (values above midiCenterValue turn backward) and nudges the
     * deck.
     */
    protected void handleJogwheel(int deck, MidiStroke stroke) {
        int value = stroke.getData2();
        // Example with centre 64 and scale 1: data2 66 gives -62 and a seek 620 units back, while
        // data2 2 gives a seek 20 units forward.
        int step = value > midiCenterValue ? value - 128 : value;
        nudgeDeck(deck, step * jogDirectionScale);
    }

    public void setTempoFactor(double factor) {
        // Stored as given; nothing here checks the range.
        this.tempoFactor = factor;
    }

    public final void setPlayDirection(boolean forward) {
        // Only stored; this class tells no player about it.
        this.playForward = forward;
    }

    public final boolean isPlayDirectionForward() {
        return playForward;
    }

    public final void setDeckSlot(int deck, int slot) {
        // Stored at (deck - 1) & 3, like deckJogStates; any slot value is accepted.
        deckSlots[(deck - 1) & 3] = slot;
    }

    // ----------------------------------------------------------------------------------------
    // Settings
    // ----------------------------------------------------------------------------------------

    public final void setFlag(Object key, boolean value) {
        // A key set twice keeps the last value; keys compare by equals, so equal strings hit the
        // same entry.
        flags.put(key, Boolean.valueOf(value));
    }

    public final void setFlagState(Object key, boolean value) {
        setFlag(key, value);
    }

    public final void setOption(Object key, boolean value) {
        setFlag(key, value);
    }

    // ----------------------------------------------------------------------------------------
    // Flag keys: the button listeners mirror a button's state into the flags (setFlag/setOption)
    // under these keys; each key is its own name.
    // ----------------------------------------------------------------------------------------

    public final String bpmPrecisionKey = "bpmPrecisionKey";
    /**
     * Each key's value is its own name, so setFlag(bpmRealtimeKey, true) and
     * setFlag("bpmRealtimeKey", true) hit the same entry. The fields are per instance but hold
     * equal strings in every controller.
     */
    public final String bpmRealtimeKey = "bpmRealtimeKey";
    public final String bpmRealtimeWriteToId3Key = "bpmRealtimeWriteToId3Key";
    public final String bpmCalcSkipAnalysedTracksKey = "bpmCalcSkipAnalysedTracksKey";
    public final String replayGainEnabledKey = "replayGainEnabledKey";
    public final String replayGainRefVolumeKey = "replayGainRefVolumeKey";
    public final String rgSkipAnalysedTracksKey = "rgSkipAnalysedTracksKey";
    public final String gainOffsetWithRGKey = "gainOffsetWithRGKey";
    public final String gainOffsetWithoutRGKey = "gainOffsetWithoutRGKey";
    public final String mixerFadingModeKey = "mixerFadingModeKey";
    public final String mixerCrossfaderKey = "mixerCrossfaderKey";
    public final String autoDjSyncBpmLimitKey = "autoDjSyncBpmLimitKey";
    public final String autoMixBeatmatchedKey = "autoMixBeatmatchedKey";
    public final String broadcastServerMountKey = "broadcastServerMountKey";
    public final String broadcastNameKey = "broadcastNameKey";
    public final String broadcastGenreKey = "broadcastGenreKey";
    public final String settingToggleKey = "settingToggleKey";
    public final String toggleOneKey = "toggleOneKey";
    public final String toggleTwoKey = "toggleTwoKey";
    public final String toggleThreeKey = "toggleThreeKey";
    public final String toggleFourKey = "toggleFourKey";
    public final String holdOneKey = "holdOneKey";
    public final String holdTwoKey = "holdTwoKey";
    public final String masterEqOnOff = "masterEqOnOff";
    public final String masterEqFaders = "masterEqFaders";
    public final String masterVolume = "masterVolume";
    public final String masterGain = "masterGain";
    public final String mixRecordingGain = "mixRecordingGain";
    public final String mixRecordingSystem1 = "mixRecordingSystem1";
    public final String moveCrossfaders = "moveCrossfaders";
    public final String asynchronousFading = "asynchronousFading";
    public final String toggleFlag1 = "toggleFlag1";
    public final String toggleFlag2 = "toggleFlag2";
    public final String toggleFlag3 = "toggleFlag3";
    public final String toggleFlag4 = "toggleFlag4";
    public final String toggleFlag5 = "toggleFlag5";
    public final String toggleFlag6 = "toggleFlag6";
    public final String toggleFlag7 = "toggleFlag7";
    public final String toggleFlag8 = "toggleFlag8";
    public final String toggleFlag9 = "toggleFlag9";
    public final String toggleFlag10 = "toggleFlag10";
    public final String toggleFlag11 = "toggleFlag11";
    public final String toggleFlag12 = "toggleFlag12";
    public final String toggleFlag13 = "toggleFlag13";
    public final String toggleFlag14 = "toggleFlag14";
    public final String toggleFlag15 = "toggleFlag15";
    public final String toggleFlag16 = "toggleFlag16";
    public final String toggleFlag17 = "toggleFlag17";
    public final String toggleFlag18 = "toggleFlag18";
    public final String toggleFlag19 = "toggleFlag19";
    public final String toggleFlag20 = "toggleFlag20";
    public final String toggleFlag21 = "toggleFlag21";
    public final String toggleFlag22 = "toggleFlag22";
    public final String toggleFlag23 = "toggleFlag23";
    public final String toggleFlag24 = "toggleFlag24";

    /** The buttons whose pressed state HoldOneButtonListener / HoldTwoButtonListener mirror. */
    public javax.swing.AbstractButton holdOneButton;
    /**
     * Nothing here assigns these buttons; they stay null until set from outside.
     */
    public javax.swing.AbstractButton holdTwoButton;
    /** The channel strips whose fader values ValueChangeListener1 / 2 show on the LCD. */
    public MixerStripControls leftDeckCache;
    /**
     * Both caches stay null until set from outside.
     */
    public MixerStripControls rightDeckCache;

    // ----------------------------------------------------------------------------------------
    // State of the generic stroke handlers (DeckStrokeDispatcher, OneShotClickAction ...).
    // ----------------------------------------------------------------------------------------

    /** False while the jog strokes are to be ignored (DeckStrokeDispatcher). */
    public boolean dragEnabled = true;
    /**
     * Per deck (1..4): true while the deck's jog wheel is touched, so vinyl strokes go straight
     * to the deck even while held back (the same map as deckFlags, see beginVinylJog).
     */
    public HashMap<Integer, Boolean> vinylOverrides = deckFlags;
    {
        // The first initializer gave deckFlags decks 1 and 2; this one adds 3 and 4, so
        // vinylOverrides, being the same map, answers false for decks 1 to 4 from the start.
        for (int deck = 3; deck <= 4; deck++) {
            deckFlags.put(deck, false);
        }
    }
    /** jogState as it was after the last dispatched jog stroke. */
    public int lastScratchMode;
    /** True once OneShotClickAction queued its click, until reset. */
    public boolean oneShotPending;
    /** True while the shift button is held (ShiftHeldAction); CueHoldAction reads it. */
    public boolean unusedFlag;
    /** True while a deferred click is awaited (DeferredClickAction clears it). */
    public boolean pendingClick;

    /** A vinyl-mode jog stroke moves the deck at once (see scratchDeck). */
    public void forwardStroke(MidiStroke stroke, int deck) {
        // Data2 is read with calculateHemi (2 gives +2, 126 gives -2), then scratchDeck seeks by
        // it. The stroke comes first in this method's parameters, and the deck first in the
        // methods below.
        scratchDeck(deck, calculateHemi(stroke));
    }

    /** A jog stroke on a playing deck bends its pitch (see scheduleDeckUpdate). */
    public void queueStroke(int deck, MidiStroke stroke) {
        // Bends at once through bendDeck, which also restarts the deck's cue timer.
        scheduleDeckUpdate(deck, calculateHemi(stroke));
    }

    /** A jog stroke on a stopped or paused deck searches through it (see seekDeck). */
    public void sendIndexedStroke(int deck, MidiStroke stroke) {
        // The same signed value as forwardStroke, here through seekDeck.
        seekDeck(deck, calculateHemi(stroke));
    }

    /** A jog stroke in MIDI mode 1: the device's jog handling (see handleJogStroke). */
    public void jogStroke(int deck, MidiStroke stroke) {
        // Passes the raw stroke on, so the value is read against midiCenterValue in handleJogwheel
        // rather than with calculateHemi.
        handleJogStroke(deck, stroke);
    }

    /** A jog stroke in MIDI mode 2 bends the pitch (see pitchDeck). */
    public void pitchStroke(int deck, MidiStroke stroke) {
        // Signed value from calculateHemi, then the same bend as queueStroke.
        pitchDeck(deck, calculateHemi(stroke));
    }

    /** A stroke for the deck that the controller routes itself (see handleStroke). */
    public void handleDeckStroke(int deck, MidiStroke stroke) {
        handleStroke(deck, stroke);
    }

    /** Same as {@link #handleDeckStroke(int, MidiStroke)}, for the handlers that pass the stroke first. */
    public void dispatchStroke(MidiStroke stroke, int deck) {
        handleStroke(stroke, deck);
    }

    /** Starts the deck's playback. */
    public void startDeck(int deck) {
        Deck panel = getDeck(deck);
        if (panel != null) {
            // Passes false to the deck's startPlayback.
            panel.startPlayback(false);
        }
    }

    /** Moves the focus to the deck's playlist. */
    public void gotoDeck(int deck) {
        Deck panel = getDeck(deck);
        if (panel != null) {
            panel.focusPlaylist();
        }
    }

    /** Puts the pitch of both decks back to their pitch sliders (see restorePitch). */
    public void resetPitch() {
        // Decks 1 and 2 only; getDeck would map any other number to deck 1 anyway.
        restorePitch(1);
        restorePitch(2);
    }

    /** Turns the play direction round (see setPlayDirection). */
    public void reversePlayback() {
        // Flips only the stored direction.
        setPlayDirection(!isPlayDirectionForward());
    }

    /** The focus moved (FocusTraversalAction): the lights follow the program again. */
    public void afterFocusMove() {
        // Recomputes every light after the focus moves, as playerStateChanged does.
        refreshButtonLights();
    }

    /**
     * Sets the deck's mode: the numbered mode handlers (SetModeHandler3..5) continue the jog mode
     * handlers (SetJogModeHandler0, 1), so this is the deck's jog mode (see setJogMode).
     */
    public void setMode(int deck, int mode) {
        // Swaps into setJogMode's deck-first order, which setJogModeForDeck then reverses again.
        setJogMode(deck, mode);
    }
}
