/*
 * Forwards each jog wheel stroke, together with its deck, to the console controller given at
 * construction.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The TotalControl console's jog wheel (ACTION_SP_JOGWHEEL): a relative turn moves the deck the
 * stroke is for (see AbstractDeckController.handleJogwheel).
 */
final class JogWheelHandler4 extends AbstractMidiReceiver
{
   private ConsoleMidiController owner;

   JogWheelHandler4(ConsoleMidiController x)
   {
      owner = x;
   }

   public final void perform(MidiStroke s, int deck)
   {
      // The owner takes the deck first and the stroke second.
      owner.handleJogwheel(deck, s);
   }
}
