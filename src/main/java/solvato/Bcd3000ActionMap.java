package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

/**
 * An ActionMap for the BCD3000 Controller. Adds the pitch/time switch action.
 */
public final class Bcd3000ActionMap extends BcdDeckController {
    // Lights, controls and settings this controller assigns in its constructor and bind methods.
    MidiStroke jogStrokeHigh;
    int jogTimerDelay;
    MidiStroke knobStroke;
    MidiStroke modeStroke;
    MidiStroke modeStrokeAux;
    MidiStroke modeStrokeTwo;
    MidiStroke sliderStroke;
    MidiStroke sliderStrokeTwo;

    /**
     * Stroke used to report the state of the pitch/time switch.
     */
    public static final MidiStroke pitchTimeStroke = new MidiStroke(0,
            MidiKeymap.STATUS_CONTROL_CHANGE, 25);

    private TovButton deckSlotA;

    private MuteButton2 deckPanelA;

    private MuteButton2 deckPanelB;

    private LoopButton mixerPanelA;

    private LoopButton mixerPanelB;

    /**
     * @param midiReceiver
     *            receiver associated to the controller
     * @param controllerId
     *            unused, the super type always gets controller 1
     */
    public Bcd3000ActionMap(final Receiver midiReceiver, final int controllerId) {
        super(midiReceiver, 1);

        /*
         * Set some extended defaults for BCD3000.
         */
        useSmoothedScratch = true;
        // These run after super(...) returns, so anything the base constructor did with these
        // fields used the base values, not these.
        scratchMaxSteps = 20;

        tempoBaseBpm = 100.0;
        setTimersSuspended(false);
        setTempoFactor(0.5);

        jogTimerDelay = 100;
    }

    @Override
    public final void bindButtonListeners() {
        // All stroke fields are set before the base call at the end of this method. If the base
        // reads them, it gets these BCD3000 values instead of the previous ones.
        jogStrokeHigh = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x12);

        cueStrokeOne = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x11);
        cueStrokeTwo = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x0a);

        auxStrokeOne = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x09);

        sliderStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x15);
        sliderStrokeTwo = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x0d);

        knobStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x14);
        knobStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x0c);

        modeStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x13);
        modeStrokeTwo = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x0b);

        talkoverStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x07);

        modeStrokeAux = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 0x08);

        /*
         * Send the initial mode button states: on when the deck's jog mode is 2.
         */
        sendButtonState(modeStroke, getJogModeForDeck(1) == 2);
        sendButtonState(modeStrokeTwo, getJogModeForDeck(2) == 2);

        super.bindButtonListeners();
    }

    /**
     * Registers the pitch/time switch action.
     */
    @Override
    protected final void readMidiMode() {
        // This replaces the base readMidiMode without calling it, so only this entry is registered
        // here. The key is the action that Bcd3000MidiMapping binds to the deck-independent note
        // 0x1c.
        PitchTimeSwitchAction pa = new PitchTimeSwitchAction(this);
        actionMap.put(MidiActions.ACTION_SP_SWITCH_PITCH_TIME, pa);
    }
}
