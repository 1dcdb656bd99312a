package solvato;

import javax.swing.SwingUtilities;
import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

import com.solvato.preferences.SystemPreferences;
/**
 * MIDI-Input-Receiver for the Vestax vci-100mkII DJ-Controller
 * 
 */
public final class VestaxVciReceiver extends AbstractDeckController {
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> scratchEnabledByDeck = deckFlags;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    javax.swing.Action cueSaveModeBinding;
    javax.swing.Action cueSaveModeReleaseBinding;
    javax.swing.Action cutoffOnOffBinding;
    javax.swing.Action cutoffOnOffReleaseBinding;
    javax.swing.Action flangerOnOffBinding;
    javax.swing.Action flangerOnOffReleaseBinding;
	  // Lights, controls and settings this controller assigns in its constructor and bind methods.
	  MidiStroke autoDjStroke;
	  MidiStroke cueSaveModeReleaseStroke;
	  MidiStroke cueSaveModeStroke;
	  MidiStroke cutoffOnOffReleaseStroke;
	  MidiStroke cutoffOnOffStroke;
	  MidiStroke deck1CueReleaseStroke;
	  MidiStroke deck1CueStroke;
	  MidiStroke deck1MonitorReleaseStroke;
	  MidiStroke deck1MonitorStroke;
	  MidiStroke deck1PitchTimeReleaseStroke;
	  MidiStroke deck1PitchTimeStroke;
	  MidiStroke deck1PlayReleaseStroke;
	  MidiStroke deck1PlayStroke;
	  MidiStroke deck1SyncReleaseStroke;
	  MidiStroke deck1SyncStroke;
	  MidiStroke deck2PitchTimeReleaseStroke;
	  MidiStroke deck2PitchTimeStroke;
	  MidiStroke deck2SyncReleaseStroke;
	  MidiStroke deck2SyncStroke;
	  MidiStroke flangerOnOffReleaseStroke;
	  MidiStroke flangerOnOffStroke;
	  double jogRange;
	  MidiStroke loopActivateStroke;
	  MidiStroke loopDecreaseStroke;
	  MidiStroke loopHalfStroke;
	  MidiStroke loopInStroke;
	  MidiStroke loopIncreaseStroke;
	  MidiStroke loopOutStroke;
	  MidiStroke nextStroke;
	  int pitchCenter;
	  double pitchValue;
	  MidiStroke vinylCdModeStroke;


	  /**
	   * The strokes sent below are only assigned in bindButtonListeners, so these sends must stay
	   * after that call.
	   */
	  public VestaxVciReceiver(Receiver midiOutReceiver, int midiChannelNum) {
	    super(midiOutReceiver);

	    // 64 is the middle of the 0..127 MIDI data range. CueSaveModeTask and PitchFaderTask
	    // compare against it.
	    pitchCenter   = 64;
	    jogRange = 1400.0;

		setTempoFactor(1.0d);

	    // JogWheelHandler reads this flag to choose between jogging, scratching and nudging.
	    setTimersSuspended(true);
	    pitchValue = 0.0;
	    // Set all button bindigs
	    bindActions();
	    bindButtonListeners();
	    // Refresh all LED's.
	    refreshButtonLights();
	    refreshVinylState();

	    // A stroke is sent only when its matching binding exists.
	    if( cueSaveModeBinding != null )
	      sendMidiStroke( cueSaveModeStroke );
	    if( cueSaveModeReleaseBinding != null )
	      sendMidiStroke( cueSaveModeReleaseStroke );
	    if( flangerOnOffBinding != null )
	      sendMidiStroke( flangerOnOffStroke );
	    if( flangerOnOffReleaseBinding != null )
	      sendMidiStroke( flangerOnOffReleaseStroke );
	    if( cutoffOnOffBinding != null )
	      sendMidiStroke( cutoffOnOffStroke );
	    if( cutoffOnOffReleaseBinding != null )
	      sendMidiStroke( cutoffOnOffReleaseStroke );
	  }

	  /** Binds the cue-save-mode and jog wheel handlers. */
	  @Override
	  protected final void bindActions() {
	    // The base bindings come first, then the device-specific cue-save and jog handlers.
	    super.bindActions();

	    bindCueSaveMode();
	    bindJogWheel();
	  }

	  /** Refreshes the vinyl state and sends the custom LED strokes of all bound buttons. */
	  private void rebindStrokes()
	  {
	    // Update the current vinyl-mode status
	    refreshVinylState();

	    if( cueSaveModeBinding != null )
	      sendMidiStroke( cueSaveModeStroke );
	    if( cueSaveModeReleaseBinding != null )
	      sendMidiStroke( cueSaveModeReleaseStroke );
	    if( flangerOnOffBinding != null )
	      sendMidiStroke( flangerOnOffStroke );
	    if( flangerOnOffReleaseBinding != null )
	      sendMidiStroke( flangerOnOffReleaseStroke );
	    if( cutoffOnOffBinding != null )
	      sendMidiStroke( cutoffOnOffStroke );
	    if( cutoffOnOffReleaseBinding != null )
	      sendMidiStroke( cutoffOnOffReleaseStroke );
	  }

	  /** Refresh the state of all LED's. */
	  private void refreshLeds()
	  {
	    if( cueSaveModeBinding != null )
	      sendMidiStroke( cueSaveModeStroke );
	    if( cueSaveModeReleaseBinding != null )
	      sendMidiStroke( cueSaveModeReleaseStroke );
	    if( flangerOnOffBinding != null )
	      sendMidiStroke( flangerOnOffStroke );
	    if( flangerOnOffReleaseBinding != null )
	      sendMidiStroke( flangerOnOffReleaseStroke );
	    if( cutoffOnOffBinding != null )
	      sendMidiStroke( cutoffOnOffStroke );
	    if( cutoffOnOffReleaseBinding != null )
	      sendMidiStroke( cutoffOnOffReleaseStroke );
	  }

	  @Override
	  protected final void bindButtonListeners()
	  {
	    // Each pair shares a note number and differs only in the first argument.
	    deck1PlayStroke = new MidiStroke( (short)0x00, (short)0x90, 0x22 );
	    deck1PlayReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x22 );
	    
	    deck1CueStroke  = new MidiStroke( (short)0x00, (short)0x90, 0x23 );
	    deck1CueReleaseStroke  = new MidiStroke( (short)0x01, (short)0x90, 0x23 );
	    
	    deck1SyncStroke = new MidiStroke( (short)0x00, (short)0x90, 0x24 );
	    deck1SyncReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x24 );
	    
	    deck1PitchTimeStroke = new MidiStroke( (short)0x00, (short)0x90, 0x2D );
	    deck1PitchTimeReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x2D );
	    
	    loopActivateStroke = new MidiStroke( (short)0x00, (short)0x90, 0x26 );
	    loopDecreaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x33 );
	    loopIncreaseStroke = new MidiStroke( (short)0x00, (short)0x90, 0x33 );
	    loopInStroke = new MidiStroke( (short)0x00, (short)0x90, 0x29 );
	    loopOutStroke = new MidiStroke( (short)0x01, (short)0x90, 0x29 );
	    loopHalfStroke = new MidiStroke( (short)0x01, (short)0x90, 0x26 );
	    
	    deck1MonitorStroke = new MidiStroke( (short)0x00, (short)0x90, 0x36 );
	    deck1MonitorReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x36 );
	    
	    // Unlike the other pairs, the two cue-save strokes use different note numbers (0x2c and
	    // 0x28).
	    cueSaveModeStroke = new MidiStroke( (short)0x00, (short)0x90, 0x2c );
	    cueSaveModeReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x28 );
	    
	    flangerOnOffStroke = new MidiStroke( (short)0x00, (short)0x90, 0x25 );
	    flangerOnOffReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x25 );
	    cutoffOnOffStroke = new MidiStroke( (short)0x00, (short)0x90, 0x27 );
	    cutoffOnOffReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x27 );

	    autoDjStroke = new MidiStroke( (short)0x00, (short)0x90, 0x3A );
	    nextStroke = new MidiStroke( (short)0x00, (short)0x90, 0x38 );
	    vinylCdModeStroke = new MidiStroke( (short)0x01, (short)0x90, 0x3a );

	    // The deck 2 pitch/time and sync strokes hold the same values as the deck 1 ones.
	    deck2PitchTimeStroke = new MidiStroke( (short)0x00, (short)0x90, 0x2D );
	    deck2PitchTimeReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x2D );
	    deck2SyncStroke = new MidiStroke( (short)0x00, (short)0x90, 0x24 );
	    deck2SyncReleaseStroke = new MidiStroke( (short)0x01, (short)0x90, 0x24 );
	    
	    // This runs after every stroke field is set, so anything the base implementation reads
	    // from these fields is already assigned.
	    super.bindButtonListeners();
	  }

	  /** Returns the signed distance of the stroke's data2 value from the center value 64. */
	  static int offsetFromCenter( MidiStroke ms )
	  {
	    final int data2 = ms.getData2();
	    int value = 0;

	    if( data2 != 64 )
	      value = data2 - 64;

	    return value;
	  }

	  @Override
	  protected final void bindJogWheel()
	  {
	    // The jog handler turns each stroke into a signed step with offsetFromCenter.
	    bindHandler( ActionNames.ACTION_SP_JOGWHEEL, new JogWheelHandler(this) );
	  }

	  @Override
	  protected final void bindPitchFader()
	  {
	    bindHandler( ActionNames.ACTION_SP_PITCH_FADER, new PitchFaderHandler(this) );
	  }

	  private void bindCueSaveMode()
	  {
	    bindHandler(ActionIds.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new CueSaveModeHandler(this));
	  }

    /**
     * Action handler for pitch fader strokes; the update runs on the Swing event thread.
     *
     */
    static final class PitchFaderHandler extends MidiStrokeAction {

    	final VestaxVciReceiver receiver;

    	PitchFaderHandler(VestaxVciReceiver receiver) {
    		this.receiver = receiver;
    	}

    	@Override
    	public final void perform(MidiStroke ms, int deckNum) {
    		// The pitch update is deferred to the Swing event thread. The stroke and deck index are
    		// captured for the later run.
    		SwingUtilities.invokeLater(new PitchFaderTask(this, ms,
    				deckNum));
    	}

    }

    /**
     * Handler for the Cue-Save Mode of a Vestax VCI-100MKII.
     */
    static final class CueSaveModeHandler extends MidiStrokeAction {

    	final VestaxVciReceiver receiver;

    	CueSaveModeHandler(VestaxVciReceiver receiver) {
    		super();
    		this.receiver = receiver;
    	}

    	@Override
    	public final void perform(MidiStroke ms, int deckNum) {
    		// The preference change is deferred to the Swing event thread with the stroke captured.
    		SwingUtilities.invokeLater(new CueSaveModeTask(this, ms,
    				deckNum));
    	}
    }

/**
 * Button requested action handler for clockwise & counter clockwise jogwheel 
 * button press events. 
 *
 *
 */
final class JogWheelHandler extends MidiStrokeAction {

	  JogWheelHandler( VestaxVciReceiver receiver )
	  {
	    this.receiver = receiver;
	  }

	  @Override
	  public final void perform( MidiStroke ms, int deckNum ) {

	    // This is a signed step count relative to the centre value 64.
	    int jwOff = VestaxVciReceiver.offsetFromCenter( ms );

	    SoundPlayerPanel spp = receiver.getDeck(deckNum);

	    final PlayButton pb;
	    
	    if (spp!=null)
	    	pb = spp.getPlayButton();
		else
			pb = null;

	    // In vinyl mode with timers suspended, the wheel only jogs when scratch is off for the
	    // deck and the play button state is neither 0 nor 2. Any other case, including a missing
	    // deck, scratches.
	    if( SystemPreferences.getInstance().isVinylMode() )
	    {
	      if( AbstractDeckController.isTimersSuspended() )
	      {
	        if( !receiver.scratchEnabledByDeck.get(deckNum) &&
	            pb != null && pb.getState() != 2 && pb.getState() != 0 )
	          receiver.onJogWheel( deckNum, jwOff );
	        else
	          receiver.scratchDeck( deckNum, jwOff );
	      }
	      else
	        receiver.scratchDeck( deckNum, jwOff );
	    }
	    else
	    {
	        // In CD mode the wheel nudges when the deck is inactive, its player is paused, or is
	        // scratch-enabled while timers are suspended. A null deck falls through to onJogWheel.
	        if (spp != null && (!spp.isActive() || spp.getPlayer().isPaused() ||
	            (AbstractDeckController.isTimersSuspended() && receiver.scratchEnabledByDeck.get(deckNum) ))){
	    	  receiver.nudgeDeck( deckNum, jwOff );
	        }
	        else
	        {
	          receiver.onJogWheel(deckNum, jwOff);
	        }
	    }
	    
	    // The jog state is recorded after every event, whichever branch ran.
	    receiver.lastJogState = VestaxVciReceiver.jogState;
	  }
	  
	  private VestaxVciReceiver receiver;



}
}
