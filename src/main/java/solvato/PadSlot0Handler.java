package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The first cue point pad: with shift held it clears the cue point, otherwise a press jumps to it
 * or stores it (as CueHandler does for the fourth).
 */
final class PadSlot0Handler extends MidiStrokeAction
{
  private DenonSc2000Controller owner;

  PadSlot0Handler(final DenonSc2000Controller aOwner)
  {
    owner = aOwner;
  }

  @Override
  public final void perform(MidiStroke aStroke, int aDeck)
  {
    if (owner.setJogState(aDeck))
    {
      owner.releaseCue(aDeck, 0);
    }
    else if (aStroke.getData2() >= owner.midiCenterValue)
    {
      owner.jumpToCue(aDeck, 0);
    }
  }
}
