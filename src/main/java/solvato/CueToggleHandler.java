/*
 * On a press above 64, queues a CueToggleTask on the Swing event thread, so deck i's cue toggle
 * flips there rather than on the calling thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class CueToggleHandler extends AbstractMidiReceiver
   {
      /**
       * Package-visible so that CueToggleTask can reach the deck through it.
       */
      final ConsoleMidiController owner;
      CueToggleHandler(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, final int i)
      {
         int velocity=s.getData2();
         if(velocity>64)
         {
            SwingUtilities.invokeLater(new CueToggleTask(this,i));
         }
      }
   }
