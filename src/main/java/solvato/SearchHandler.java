package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Handle press of search forward button.
 */
final class SearchHandler extends MidiStrokeAction
{
  private DenonSc2000Controller owner;
  
  /**
   * Constructor.
   * 
   * @param aOwner Controller object instance.
   */
  SearchHandler(final DenonSc2000Controller aOwner)
  {
    owner = aOwner;
  }
  
  /**
   * With shift held, turns vinyl mode off on press.
   * 
   * Otherwise, starts the deck's search timer on press and stops it on release.
   *
   * @param aStroke Incoming MIDI stroke.
   * @param aDeck Deck triggered by action. 
   */
  @Override
  public final void perform(
    MidiStroke aStroke,
    int aDeck
  ){
    int strokeValue = aStroke.getData2();
    
    // Shift held.
    if(owner.setJogState(aDeck))
    {
      // This branch tests against ledOnValue rather than midiCenterValue. A release while shift is
      // held leaves the search timers untouched.
      if(strokeValue >= owner.ledOnValue)
      {
        SystemPreferences.getInstance().setVinylMode(false);
      }
    }
    else
    {
      CueDeck cueDeck = owner.getDeck(aDeck);

      // The timer arrays are indexed by deck minus one, so deck 1 uses slot 0. An active deck that
      // is not scratching drives leftReleaseTimers, and any other state falls through to
      // rightPressTimers. A null timer is skipped.
      if(
        cueDeck.isActive() &&
        !(cueDeck.getPlayer().isPaused()) &&
        owner.leftReleaseTimers[aDeck - 1] != null
      ){
        if(strokeValue >= owner.ledOnValue)
        {
          if(!owner.leftReleaseTimers[aDeck - 1].isRunning())
          {
            owner.leftReleaseTimers[aDeck - 1]
              .start();
          }
        }
        else
        {
          if(owner.leftReleaseTimers[aDeck - 1].isRunning())
          {
            owner.leftReleaseTimers[aDeck - 1].stop();
          }
        }
      }
      else
      {
        if(owner.rightPressTimers[aDeck - 1] != null)
        {
          if(strokeValue >= owner.ledOnValue)
          {
            if(!owner.rightPressTimers[aDeck - 1].isRunning())
            {
              owner.rightPressTimers[aDeck - 1]
                .start();
            }
          }
          else
          {
            if(owner.rightPressTimers[aDeck - 1].isRunning())
            {
              owner.rightPressTimers[aDeck - 1].stop();
            }
          }
        }
      }
    }
  }
}
