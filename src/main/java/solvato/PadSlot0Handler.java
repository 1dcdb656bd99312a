/*
 * Fixes CuePadHandler to cue slot 0; everything else is inherited, as in the other slot handlers.
 */
package solvato;

/**
 * The first cue point pad: with shift held it clears the cue point, otherwise a press jumps to it
 * or stores it (as CueHandler does for the fourth).
 */
final class PadSlot0Handler extends CuePadHandler
{
  PadSlot0Handler(final DenonSc2000Controller aOwner)
  {
    super(aOwner, 0);
  }
}
