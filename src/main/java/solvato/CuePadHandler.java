/*
 * Decides, for each MIDI stroke, between clearing one of the SC2000's stored cue points and
 * jumping to it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * A cue point pad of the Denon SC2000: with shift held it clears the pad's cue point, otherwise a
 * press jumps to it or stores it (as CueHandler does for the fourth).
 */
abstract class CuePadHandler extends MidiStrokeAction
{
  private DenonSc2000Controller owner;
  private final int slot;

  /** @param slot the pad's cue point slot, 0 for the first */
  CuePadHandler(final DenonSc2000Controller aOwner, final int slot)
  {
    owner = aOwner;
    this.slot = slot;
  }

  @Override
  public final void perform(MidiStroke aStroke, int aDeck)
  {
    // setJogState is asked first, so when it returns true releaseCue runs whatever the pad's value
    // is; otherwise only a value at or above midiCenterValue jumps, and a lower value does
    // nothing.
    if (owner.setJogState(aDeck))
    {
      owner.releaseCue(aDeck, slot);
    }
    else if (aStroke.getData2() >= owner.midiCenterValue)
    {
      owner.jumpToCue(aDeck, slot);
    }
  }
}
