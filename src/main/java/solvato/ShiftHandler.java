package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handle press of shift button.
 */
final class ShiftHandler extends MidiStrokeAction
{
  private DenonSc2000Controller owner;
  
  /**
   * Constructor.
   * 
   * @param aOwner Controller object instance.
   */
  ShiftHandler(final DenonSc2000Controller aOwner)
  {
    owner = aOwner;
  }
  
  /**
   * Shift is pushed or released.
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
    // Any value at or above midiCenterValue counts as held, and anything lower counts as released.
    // The Boolean stored here is what setJogState returns.
    boolean shifted = strokeValue >= owner.midiCenterValue;
    
    owner.shiftStates.put(aDeck, shifted);
  }
}
