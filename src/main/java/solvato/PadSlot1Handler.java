/*
 * Fixes CuePadHandler to cue slot 1; everything else is inherited, as in the other slot handlers.
 */
package solvato;

/**
 * The second cue point pad: with shift held it clears the cue point, otherwise a press jumps to it
 * or stores it (as CueHandler does for the fourth).
 */
final class PadSlot1Handler extends CuePadHandler
{
  PadSlot1Handler(final DenonSc2000Controller aOwner)
  {
    super(aOwner, 1);
  }
}
