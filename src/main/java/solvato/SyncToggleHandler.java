/*
 * On a press above 64, queues a SyncToggleTask2 on the Swing event thread, and that task presses
 * deck i's cue-start button.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SyncToggleHandler extends AbstractMidiReceiver
   {
      /**
       * Package-visible for SyncToggleTask2, which reads it when it runs.
       */
      final ConsoleMidiController owner;
      SyncToggleHandler(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, final int i)
      {
         int velocity=s.getData2();
         if(velocity>64)
         {
            SwingUtilities.invokeLater(new SyncToggleTask2(this,i));
         }
      }
   }
