package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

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
	    	pb = spp.getPitchButton();
		else
			pb = null;

	    // In vinyl mode with timers suspended, the wheel only jogs when scratch is off for the
	    // deck and the pitch button state is neither 0 nor 2. Any other case, including a missing
	    // deck, scratches.
	    if( SystemPreferences.getInstance().isVinylMode() )
	    {
	      if( AbstractDeckController.isTimersSuspended() )
	      {
	        if( !(Boolean) receiver.scratchEnabledByDeck.get(deckNum) &&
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
	        // In CD mode the wheel nudges when the deck is inactive, uses the time model, or is
	        // scratch-enabled while timers are suspended. A null deck falls through to onJogWheel.
	        if (spp != null && (!spp.isActive() || spp.getPlayer().getTimeModel() ||
	            (AbstractDeckController.isTimersSuspended() && (Boolean) receiver.scratchEnabledByDeck.get(deckNum) ))){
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
