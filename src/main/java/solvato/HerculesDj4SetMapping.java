/*
 * Receiver for the Hercules DJ4Set that creates its MIDI map only when this class is the mapping
 * chosen in MidiPreferences. getActionMap builds the action map and its SecondDeckMapping
 * controller lazily on first call, and close uses that controller to send all notes off before the
 * base close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDj4SetMapping extends AbstractMidiReceiverBase {
   private SecondDeckMapping controller;

   public HerculesDj4SetMapping() {
      Class receiverClass = HerculesDj4SetMapping.class;
      // The stored mapping must equal the fully qualified class name; otherwise midiMap is left
      // unassigned.
      if (MidiPreferences.getInstance().getMidiMapping().equals(receiverClass.getName())) {
         HerculesDj4SetMapping container = this;
         this.midiMap = new Dj4SetMidiMapping("hercules_dj4set");
      }
   }

   @Override
   public final String getDeviceUmid() {
      return "hercules_dj4set";
   }

   @Override
   public final ActionMap getActionMap() {
      // The controller is created here, so it exists only after the first getActionMap call.
      if (this.actionMap == null) {
         this.controller = new HerculesConsoleBindings2(this.midiReceiver, 1);
         this.actionMap = this.controller.buildActionMap();
      }

      return this.actionMap;
   }

   @Override
   public void close() {
      log.info("Close MidiReceiver for Hercules DJ4Set");
      // If getActionMap was never called, controller is null and no notes-off message is sent.
      if (this.controller != null) {
         this.controller.sendAllNotesOff();
      }

      super.close();
   }

   @Override
   public final String getDisplayName() {
      return "Hercules DJ 4Set";
   }
}
