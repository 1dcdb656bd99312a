/*
 * Maps the console's MIDI strokes onto one deck and keeps the console LEDs in step with the
 * program. bindButtonListeners fills the stroke fields, setting inherited ones it does not use to
 * null, and attaches listeners before handing over to the superclass binding. Those listeners
 * light the loop range LEDs from the first player's loop beat button, the effect range LEDs from
 * the second player's, the focus LEDs from the group tree's focus and the vinyl mode LED from the
 * preferences. ConsoleJogHandler, registered for the tree focus action, writes the shared
 * pendingSync, syncActive and midiMode fields and calls updateSyncLeds on release.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

/**
 * Mapping of the console controls to a deck.
 */
public class ConsoleDeckMapping extends AbstractDeckControl {
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> touchedDecks = deckFlags;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke beatSyncStroke;
   MidiStroke browseStroke1;
   MidiStroke browseStroke2;
   MidiStroke browseStroke3;
   MidiStroke browseStroke4;
   MidiStroke cueStroke;
   MidiStroke effectRange1Stroke;
   MidiStroke effectRange2Stroke;
   MidiStroke effectRange4Stroke;
   MidiStroke effectRange8Stroke;
   MidiStroke fadeAltStroke;
   MidiStroke fadeStroke;
   MidiStroke focusGainStroke;
   MidiStroke focusLossStroke;
   MidiStroke fxSelectStroke1;
   MidiStroke fxSelectStroke2;
   MidiStroke fxSelectStroke3;
   MidiStroke fxSelectStroke4;
   MidiStroke gainAltStroke;
   MidiStroke gainStroke;
   MidiStroke keyLockStroke;
   MidiStroke loopClearStroke;
   MidiStroke loopRange1Stroke;
   MidiStroke loopRange2Stroke;
   MidiStroke loopRange4Stroke;
   MidiStroke loopRange8Stroke;
   MidiStroke loopSetStroke;
   MidiStroke pflStroke;
   MidiStroke playStroke;
   MidiStroke reverseAltStroke;
   MidiStroke reverseStroke;
   MidiStroke scratchStroke;
   MidiStroke tempoSnapAltStroke;
   MidiStroke tempoSnapStroke;
   MidiStroke vinylModeStroke;
    
    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     *   F I E L D S
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */
    boolean pendingSync = true;
    /**
     * syncActive is true between a press whose value reaches ledOnValue and the next release;
     * pendingSync, above, starts true, is set again by every press and decides on release whether
     * updateSyncLeds runs, both being written by ConsoleJogHandler.
     */
    boolean syncActive = false;
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // C O N S T R U C T O R
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    /**
     * Create new instance.
     *
     */
    public ConsoleDeckMapping(Receiver receiver, int deckIndex) {
        super(receiver, deckIndex);
        // setting defaults
        setTimersSuspended(false);
        // These defaults are assigned after super(...) so they replace whatever the base
        // constructor set: tempo factor 1.0, MIDI center value 63 and a base tempo of 125 BPM.
        this.setTempoFactor(1.0);
        this.midiCenterValue = 63;
        this.tempoBaseBpm = 125;
        
    }
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // M E T H O D S
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    
    @Override
    protected final void bindButtonListeners() {
        // Stroke fields are filled before any listener is attached below, because the listeners
        // read them from this object each time they fire.
        this.playStroke = new MidiStroke(0, 144, 0x0F);
        this.cueStroke = new MidiStroke(0, 144, 0x23);
        this.beatSyncStroke = new MidiStroke(0, 144, 0x0E);
        this.keyLockStroke = new MidiStroke(0, 144, 0x22);
        
        // Inherited stroke fields are set to null here, before super.bindButtonListeners() runs.
        this.loopStartStroke = null;
        this.loopEndStroke = null;
        this.reloopStroke = null;
        this.loopHalveStroke = null;
        
        this.pflStroke = new MidiStroke(0, 144, 0x0B);
        this.loopSetStroke = new MidiStroke(0, 144, 0x1F);
        this.loopClearStroke = new MidiStroke(0, 144, 0x0A);
        this.scratchStroke = new MidiStroke(0, 144, 0x1E);
        this.jogPitchStroke = null;
        this.pitchFaderStroke = null;
        
        
        this.tempoStroke = null;
        this.keyStroke = null;
        
        this.cuepointStroke1 = null;
        this.cuepointStroke2 = null;
        this.cuepointStroke3 = null;
        this.cuepointStroke4 = null;
        this.cuepointClearStroke = null;
        
        this.samplerStroke = null;
        
        // Loop/Effect 1
        this.loopRange1Stroke = new MidiStroke(0, 144, 1);
        this.loopRange2Stroke = new MidiStroke(0, 144, 2);
        this.loopRange4Stroke = new MidiStroke(0, 144, 3);
        this.loopRange8Stroke = new MidiStroke(0, 144, 4);
        
        // The effect range strokes 21 to 24 stand for ranges 1, 2, 4 and 8, the same order as loop
        // range strokes 1 to 4; EffectRangeButtonListener picks among them.
        this.effectRange1Stroke = new MidiStroke(0, 144, 21);
        this.effectRange2Stroke = new MidiStroke(0, 144, 22);
        this.effectRange4Stroke = new MidiStroke(0, 144, 23);
        this.effectRange8Stroke = new MidiStroke(0, 144, 24);
        
        // Fade/Reverse
        this.fadeStroke = new MidiStroke(0, 144, 18);
        this.fadeAltStroke = new MidiStroke(0, 144, 38);
        
        this.reverseStroke = new MidiStroke(0, 144, 19);
        this.reverseAltStroke = new MidiStroke(0, 144, 39);
        
        this.vinylOnStroke = null;
        this.vinylOffStroke = null;
        
       
        // EQ kill
        this.eqKillStroke1 = null;
        this.eqKillStroke2 = null;
        
        // Gain
        this.gainStroke = new MidiStroke(0, 144, 16);
        this.gainAltStroke = new MidiStroke(0, 144, 36);
                
        // VinylMode/Pitch Snap
        this.vinylModeStroke = null;
        
        this.pitchSnapStroke = null;
        
        // Tempo Snap
        this.tempoSnapStroke = new MidiStroke(0, 144, 46);
        this.tempoSnapAltStroke = new MidiStroke(0, 144, 45);
        
        this.shiftStroke = null;
        
        this.browseStroke1 = new MidiStroke(0, 144, 5);
        this.browseStroke2 = new MidiStroke(0, 144, 6);
        this.browseStroke3 = new MidiStroke(0, 144, 7);
        this.browseStroke4 = new MidiStroke(0, 144, 8);
        
        this.fxSelectStroke1 = new MidiStroke(0, 144, 25);
        this.fxSelectStroke2 = new MidiStroke(0, 144, 26);
        this.fxSelectStroke3 = new MidiStroke(0, 144, 27);
        this.fxSelectStroke4 = new MidiStroke(0, 144, 28);
        
        this.fxMuteStroke = null;
        this.fxBypassStroke = null;
        
        this.auxStroke1 = null;
        this.auxStroke2 = null;
        
        this.sampleStroke1 = null;
        this.sampleStroke2 = null;
        this.sampleStroke3 = null;
        this.sampleStroke4 = null;
        
        this.focusLossStroke = new MidiStroke(0, 144, 43);
        this.focusGainStroke = new MidiStroke(0, 144, 44);
        
        // This replaces the null assigned above, and it comes before the preference listener is
        // registered, so the stroke that listener sends is already set.
        this.vinylModeStroke = new MidiStroke(0, 144, 45);
        
     
        // keep the loop range LEDs in sync with the players' loop buttons
        LoopBeatButton loopButton = DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton();
        loopButton.addObservableButtonListener(new LoopRangeButtonListener(this, loopButton));
        // The effect range LEDs follow the second player's loop beat button, while the loop range
        // LEDs above follow the first player's.
        LoopBeatButton effectButton = DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton();
        effectButton.addObservableButtonListener(new EffectRangeButtonListener(this, effectButton));
        
        // Focus changes on the group tree switch the focus-gain and focus-loss LEDs.
        FileArchivePanel.getInstance().getGroupTree().addFocusListener(new DeckFocusListener(this));
        // A change to the vinyl mode preference relights the vinyl mode LED.
        SystemPreferences.getInstance()
                .addPreferencesChangeListener(new VinylModePreferenceListener(this));
        
        refreshVinylState();
        
        // The superclass binding runs only after this class's strokes and listeners are in place.
        super.bindButtonListeners();
        
        
        // *** FORCE MAPPINGS
        this.playStroke = new MidiStroke(0, 144, 0x0F);
        // These are assigned again after the superclass call, so the strokes hold these values
        // whatever that call left in the fields.
        this.cueStroke = new MidiStroke(0, 144, 0x23);
        this.beatSyncStroke = new MidiStroke(0, 144, 0x0E);
        this.keyLockStroke = new MidiStroke(0, 144, 0x22);
        
        // 0x13 and 0x27 are 19 and 39, the same values given to the reverse strokes earlier.
        this.reverseStroke = new MidiStroke(0, 144, 0x13);
        this.reverseAltStroke = new MidiStroke(0, 144, 0x27);
        
    }


    /**
     * This registers ConsoleJogHandler for the group tree focus action, so that action's strokes
     * refocus the tree and drive pendingSync, syncActive and midiMode.
     */
    @Override
    protected final void bindFatTreeFocusAction() {
        registerAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE,
                new ConsoleJogHandler(this));
    }
    
    /**
     * ConsoleMidiModeSecondaryAction, built on this deck, handles the table focus action id.
     */
    @Override
    protected final void bindFatTableFocusAction() {
        registerAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE,
                new ConsoleMidiModeSecondaryAction(this));
    }
    
    
    /**
     * Converts the relative 7-bit value of a stroke into a signed offset:
     * values below 64 are positive, the rest count down from 128.
     */
    static int signedJogValue(MidiStroke stroke) {
        // For example 5 gives 5, 127 gives -(128 - 127) = -1 and 64 gives -64, so the result
        // always lies between -64 and 63.
        int value = stroke.getData2();
        if (value < 64) {
            return value;
        }
        return -1 * (128 - value);
    }
    
   @Override
   protected final void bindJogwheel() {
        // The jogwheel action is handled by a DeckTriggerStroke built on this deck.
        registerAction(ActionIds.ACTION_SP_JOGWHEEL,
                new DeckTriggerStroke(this));
    }

    /** After the sync (shift) press ends, the lights follow the deck again (refreshButtonLights). */
    final void updateSyncLeds() {
        refreshButtonLights();
    }
}
