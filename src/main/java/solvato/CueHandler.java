package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handles fourth cue point button push.
 */
final class CueHandler extends MidiStrokeAction
{
  private DenonSc2000Controller owner;
  
  /**
   * Constructor.
   * 
   * @param aOwner Controller object instance.
   */
  CueHandler(final DenonSc2000Controller aOwner)
  {
    owner = aOwner;
  }
  
  /**
   * With shift held, clears the fourth cue point.
   * 
   * Otherwise, jumps to or sets the fourth cue point on press.
   *
   * @param aStroke Incoming MIDI stroke.
   * @param aDeck Deck triggered by action. 
   */
  @Override
  public final void perform(
    MidiStroke aStroke,
    int aDeck
  ){
    // With shift held, every stroke clears the fourth cue, press and release alike. Without shift,
    // only values at or above midiCenterValue act.
    if(owner.setJogState(aDeck))
    {
      owner.releaseCue(aDeck, 3);
    }
    else
    {
      if (aStroke.getData2() >= owner.midiCenterValue)
      {
        owner.jumpToCue(aDeck, 3);
      }
    }
  }
}
