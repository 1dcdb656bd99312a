package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Chooses the target deck and queues a JogTask for it on the Swing event thread; the stroke itself
 * is read later, inside the task.
 */
final class JogDispatcher extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      JogDispatcher(ConsoleMidiController x)
      {
         owner=x;
      }
      public final void perform(MidiStroke s, int i)
      {
         SoundPlayerPanel channel;
         // A negative i means no fixed deck, and the owner's focused deck is used instead.
         if(i<0) channel=owner.getFocusedDeck();
         else channel=owner.getDeck(i);
         SwingUtilities.invokeLater(new JogTask(this,channel,s));
      }
   }
