package solvato;

import javax.swing.SwingUtilities;
import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

import com.solvato.preferences.SystemPreferences;
/**
 * MIDI Mapping class
 *
 */

public final class StrokeMapper extends MidiReceiverBase
{
    /** The jog mode a deck returns to (jog mode 0, as the decks start). */
    static final int defaultJogMode = 0;
    /** Jog wheel steps per turn. */
    double jogWheelResolution;
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> deckVinylFlags = deckFlags;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    ObservableButton2 playButton;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke fallbackStroke;
    MidiStroke leftScratchStroke;
    MidiStroke leftScratchStrokeAlt;
    MidiStroke rightScratchStroke;
    MidiStroke rightScratchStrokeAlt;
    MidiStroke timecodeStroke;
    MidiStroke timecodeStrokeAlt;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke cc50Stroke;
   MidiStroke cc9Stroke;
   MidiStroke note36Stroke;
   MidiStroke note36StrokeAlt;
   MidiStroke note37Stroke;
   MidiStroke note37StrokeAlt;
   MidiStroke note38Stroke;
   MidiStroke note38StrokeAlt;
   MidiStroke note39Stroke;
   MidiStroke note39StrokeAlt;
   MidiStroke note40StrokeAlt;
   MidiStroke note41Stroke;
   MidiStroke note41StrokeAlt;
   MidiStroke note44Stroke;
   MidiStroke note45Stroke;
   MidiStroke note45StrokeAlt;
   MidiStroke note45StrokeB;
   MidiStroke note45StrokeBAlt;
   MidiStroke note48Stroke;
   MidiStroke note48StrokeAlt;
   MidiStroke note49Stroke;
   MidiStroke note49StrokeAlt;
   MidiStroke note51Stroke;
   MidiStroke note51StrokeAlt;
   MidiStroke note54Stroke;
   MidiStroke note54StrokeAlt;
   MidiStroke note56Stroke;
   MidiStroke note58Stroke;
   MidiStroke note58StrokeAlt;
    /**
     * Stroke sent when the observed button switches on.
     */
    MidiStroke cueOnStroke;
    
    /**
     * Stroke sent when the observed button switches off or blinks.
     */
    MidiStroke cueOffStroke;
    
    private MidiStroke cueSaveStroke;

    private MidiStroke cueSaveStrokeAlt;

    /**
     * Last jog wheel data2 value, -1 until the first event.
     */
    int lastData2 = -1; 
    
    /**
     * Constructor.
     */
    public StrokeMapper(Receiver out, int jogWheelMode)
    {
        // Fields are set after super(out) returns; the lastData2 initializer has already set -1 by
        // then.
        super(out);
        // Center for 7-bit MIDI values. CueSaveModeUpdate treats data2 65..127 as on and 0..64 as
        // off.
        midiCenterValue = 64;
        jogWheelResolution = 1800.0;
        setTempoFactor(1.0);
        setTimersSuspended(false);
        pitchOffset = 0.0D;
        bindActions();
        bindButtonListeners();
        refreshButtonLights();
        refreshVinylState();
        // Each send depends on a different field than the stroke it sends. The sent strokes exist
        // only after bindButtonListeners has run above.
        if(leftScratchStroke != null)
            sendMidiStroke(note44Stroke);
        if(leftScratchStrokeAlt != null)
            sendMidiStroke(note40StrokeAlt);
        if(rightScratchStroke != null)
            sendMidiStroke(note37Stroke);
        if(rightScratchStrokeAlt != null)
            sendMidiStroke(note37StrokeAlt);
        if(timecodeStroke != null)
            sendMidiStroke(note39Stroke);
        if(timecodeStrokeAlt != null)
            sendMidiStroke(note39StrokeAlt);
    }
    
    @Override
    protected final void bindActions()
    {
        // The base bindings are registered before the ones below.
        super.bindActions();
        
        // ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE - hold Choose key (on mapped deck)
        bindAction(PreferenceActions.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new CueSaveModeHandler2(this));
        
        // Define main jogWheelMode.
        bindJogWheelAction();
    }
    
    /**
     * Makes the same sends as attachStrokes and the constructor, after refreshing vinyl state
     * first.
     */
    private void reattachStrokes()
    {
        refreshVinylState();
        if(leftScratchStroke != null)
            sendMidiStroke(note44Stroke);
        if(leftScratchStrokeAlt != null)
            sendMidiStroke(note40StrokeAlt);
        if(rightScratchStroke != null)
            sendMidiStroke(note37Stroke);
        if(rightScratchStrokeAlt != null)
            sendMidiStroke(note37StrokeAlt);
        if(timecodeStroke != null)
            sendMidiStroke(note39Stroke);
        if(timecodeStrokeAlt != null)
            sendMidiStroke(note39StrokeAlt);
    }
    
    private void attachStrokes()
    {
        if(leftScratchStroke != null)
            sendMidiStroke(note44Stroke);
        if(leftScratchStrokeAlt != null)
            sendMidiStroke(note40StrokeAlt);
        if(rightScratchStroke != null)
            sendMidiStroke(note37Stroke);
        if(rightScratchStrokeAlt != null)
            sendMidiStroke(note37StrokeAlt);
        if(timecodeStroke != null)
            sendMidiStroke(note39Stroke);
        if(timecodeStrokeAlt != null)
            sendMidiStroke(note39StrokeAlt);
    }
    
    /**
     * Every stroke is assigned before super.bindButtonListeners(), so all are set when it runs.
     * Strokes with first argument 1 are the Alt variants. note45StrokeB repeats note45Stroke's
     * values.
     */
    @Override
    protected final void bindButtonListeners()
    {
        // The second argument, 176 or 144, matches the MIDI control-change and note-on status
        // values.
        cueOnStroke = new MidiStroke(0, 176, 65);
        cueOffStroke = new MidiStroke(0, 176, 68);
        cueSaveStroke = new MidiStroke(0, 176, 75);
       cueSaveStrokeAlt = new MidiStroke(0, 176, 78);
        cc9Stroke = new MidiStroke(0, 176, 9);
        cc50Stroke = new MidiStroke(1, 176, 50);
        note49Stroke = new MidiStroke(0, 144, 49);
        note49StrokeAlt = new MidiStroke(1, 144, 49);
        note48Stroke = new MidiStroke(0, 144, 48);
        note48StrokeAlt = new MidiStroke(1, 144, 48);
        note45Stroke = new MidiStroke(0, 144, 45);
        note45StrokeAlt = new MidiStroke(1, 144, 45);
        note38Stroke = new MidiStroke(0, 144, 38);
        note51StrokeAlt = new MidiStroke(1, 144, 51);
        note51Stroke = new MidiStroke(0, 144, 51);
        note41Stroke = new MidiStroke(0, 144, 41);
        note41StrokeAlt = new MidiStroke(1, 144, 41);
        note38StrokeAlt = new MidiStroke(1, 144, 38);
        note54Stroke = new MidiStroke(0, 144, 54);
        note54StrokeAlt = new MidiStroke(1, 144, 54);
        note44Stroke = new MidiStroke(0, 144, 44);
        note40StrokeAlt = new MidiStroke(1, 144, 40);
        note37Stroke = new MidiStroke(0, 144, 37);
        note37StrokeAlt = new MidiStroke(1, 144, 37);
        note39Stroke = new MidiStroke(0, 144, 39);
        note39StrokeAlt = new MidiStroke(1, 144, 39);
        note58Stroke = new MidiStroke(0, 144, 58);
        note56Stroke = new MidiStroke(0, 144, 56);
        note58StrokeAlt = new MidiStroke(1, 144, 58);
        note45StrokeB = new MidiStroke(0, 144, 45);
        note45StrokeBAlt = new MidiStroke(1, 144, 45);
        note36Stroke = new MidiStroke(0, 144, 36);
        note36StrokeAlt = new MidiStroke(1, 144, 36);

        super.bindButtonListeners();
        
        // getLeftDeck() must not return null here. The right deck result is discarded.
        SoundPlayerPanel leftSoundPlayerPanel = getLeftDeck();
        getRightDeck();
        // Only the left deck's play button is watched. The listener is added only when cc9Stroke
        // or fallbackStroke is non-null.
        playButton = leftSoundPlayerPanel.getPlayButton();
        
        // Bind button state listeners.
        if(cc9Stroke != null || fallbackStroke != null)
            playButton.addObservableButtonListener(new StateButtonListener(this));
    }
    
    /**
     * Returns 1 for a forward step (including the wrap from 127 to 0),
     * -1 for a backward step and 0 for the first event.
     */
    private int computeJogDirection(MidiStroke wheelStroke) 
    {
        int value = 0; 
        int data2 = wheelStroke.getData2();
        // Ties count as backward: 5 then 5 gives -1. Only 127 to 0 counts as a wrap; 0 to 127
        // gives -1.
        if(lastData2 != -1)
        {
            if(data2 > lastData2 || (data2 == 0 && lastData2 == 127))
                value = 1; // forward
            else
                value = -1; // backward
        }
System.out.println("data2 = " + data2);
System.out.println("value = " + value);
        // Updates the single shared lastData2, which JogWheelHandler also writes.
        lastData2 = data2;
        return value;        
    }
    
    /**
     * Bind the "Jog Wheel" action to handle MIDI events generated
     * by the controller's jog wheel.
     */
    @Override
    protected final void bindJogWheelAction()
    {
        bindAction(SoundPlayerActions.ACTION_SP_JOGWHEEL, new JogWheelHandler(this));
    }
    
    @Override
    protected final void bindPitchFaderAction()
    {
        // Fader values are applied later, on the Swing thread, by PitchFaderHandler.
        bindAction(SoundPlayerActions.ACTION_SP_PITCH_FADER, new PitchFaderHandler(this));
    }

    /**
     * Bind the "Cue Save Mode" action.
     */
    private void bindCueSaveModeAction()
    {
        // ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE - hold Choose key (on mapped deck)
        bindAction(PreferenceActions.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new CueSaveModeHandler2(this));
    }

    static final class PitchFaderHandler extends AbstractMidiReceiver 
    {
        final StrokeMapper owner;
    
        PitchFaderHandler(StrokeMapper owner) { this.owner = owner; }

    
        @Override
        public final void perform(MidiStroke stroke, int deckIndex) 
        {
            // Defers the deck update to the Swing event dispatch thread.
            SwingUtilities.invokeLater(new PitchFaderUpdate(this, stroke, deckIndex));
        }
    }

    static final class PitchFaderUpdate implements Runnable 
    {
        private MidiStroke stroke;
        private int deckIndex;
        private PitchFaderHandler handler;
       
        PitchFaderUpdate (PitchFaderHandler handler, MidiStroke stroke, int deckIndex) 
        {
            this.handler = handler;
            this.stroke = stroke;
            this.deckIndex = deckIndex;
        }

        @Override
        public final void run() 
        {
            int data2 = stroke.getData2();
            // Inverts the fader: data2 0 gives 127, 127 gives 0, 64 gives 63. Out-of-range input is
            // clamped to 0..127.
            int newValue = Math.abs(Math.min(127, Math.max(0, 127 - data2)));
            handler.owner.getDeck(deckIndex).getPitchControl().setPitchValue(
                newValue, handler.owner.midiCenterValue);
       }
    }

final class JogWheelHandler extends AbstractMidiReceiver 
{
    private StrokeMapper owner;
    /** Last jog wheel data2 value per deck; no entry until the deck's first event. */
    private final java.util.HashMap<Integer, Integer> lastData2ByDeck = new java.util.HashMap<Integer, Integer>();

    JogWheelHandler(StrokeMapper owner) { this.owner = owner; }
    
    @Override
    public final void perform(MidiStroke wheelStroke, int deck)
    {
        // Jog direction: 1 forward, -1 backward, 0 on the first event.
        int value = 0; 
        // Same direction rule as computeJogDirection, compared against this deck's own last value.
        int data2 = wheelStroke.getData2();
        Integer last = lastData2ByDeck.get(deck);
        if(last != null)
        {
            if(data2 > last || (data2 == 0 && last == 127))
                value = 1; // forward
            else
                value = -1; // backward
        }
System.out.println("data2 = " + data2);
System.out.println("value = " + value);
        owner.lastData2 = data2;
        lastData2ByDeck.put(deck, data2);
                
        SoundPlayerPanel player = owner.getDeck(deck);
        PlayButton pButton = null;
        if(player != null)
            pButton = player.getPlayButton();
        if(SystemPreferences.getInstance().isVinylMode())
        {
            if (MidiReceiverBase.isTimersSuspended())
            {
                // Unboxing throws NullPointerException if the deck has no flag entry. Button
                // states other than 0 and 2 schedule an update; all other cases go straight to
                // onJogWheel.
                if (!owner.deckVinylFlags.get(deck) 
                        && pButton != null
                        && pButton.getState() != 2
                        && pButton.getState() != 0)
                {
                    owner.scheduleDeckUpdate(deck, value);
                }
                else
                {
                    owner.onJogWheel(deck, value);
                }
            }
            else
            {
                owner.onJogWheel(deck, value);
            }
        }
        else
        {
            // A null player skips these checks and schedules an update.
            if(player != null && (!player.isActive() || player.getPlayer().isPaused() || 
                    (MidiReceiverBase.isTimersSuspended() && owner.deckVinylFlags.get(deck))))
            {
                // Nudge when the deck is not active, a load is pending,
                // or timers are suspended and the deck's flag is set.
                owner.nudgeDeck(deck, value); 
            }
            else
            {
                owner.scheduleDeckUpdate(deck, value);
            }
        }
        // Reset on every event, whichever branch ran.
        owner.lastJogMode = StrokeMapper.defaultJogMode;       
    }
}
}
